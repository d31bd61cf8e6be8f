package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.List;

/**
 * 替身（stand-in）：框架 com.yqbsoft.laser 的分页查询结果，只有本项目调用的成员
 */
public class SupQueryResult<T> {
	private List<T> list;
	private long total;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}
}
