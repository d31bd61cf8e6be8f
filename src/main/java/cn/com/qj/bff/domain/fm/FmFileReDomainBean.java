/*
 * Extends the file description with the URL at which the stored file can be fetched.
 */
package cn.com.qj.bff.domain.fm;

/**
 * 描述 文件（返回）
 */
public class FmFileReDomainBean extends FmFileDomainBean {
	private String fileUrl;

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
}
