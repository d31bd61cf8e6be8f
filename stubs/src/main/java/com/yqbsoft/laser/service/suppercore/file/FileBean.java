package com.yqbsoft.laser.service.suppercore.file;

/**
 * 替身（stand-in）：框架 com.yqbsoft.laser 的上传文件，只有本项目调用的成员
 */
public class FileBean {
	private byte[] bytes;
	private String fileType;
	private String originalFilename;
	private long size;

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getOriginalFilename() {
		return originalFilename;
	}

	public void setOriginalFilename(String originalFilename) {
		this.originalFilename = originalFilename;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
