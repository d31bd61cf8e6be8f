/*
 * Describes one file for storage: tenant, name, owner, type, sort, root path and the raw bytes,
 * kept in plain fields with getters and setters.
 */
package cn.com.qj.bff.domain.fm;

/**
 * 描述 文件
 */
public class FmFileDomainBean {
	private String tenantCode;
	private String fileName;
	private String fileOwner;
	private String fileType;
	private String fileSort;
	private String rootPath;
	/**
	 * The whole content is held in memory as one array.
	 */
	private byte[] fileContext;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileOwner() {
		return fileOwner;
	}

	public void setFileOwner(String fileOwner) {
		this.fileOwner = fileOwner;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileSort() {
		return fileSort;
	}

	public void setFileSort(String fileSort) {
		this.fileSort = fileSort;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public byte[] getFileContext() {
		return fileContext;
	}

	/**
	 * The getter and setter hand over the same array reference, so a caller who changes the bytes
	 * also changes this bean.
	 */
	public void setFileContext(byte[] fileContext) {
		this.fileContext = fileContext;
	}
}
