/*
 * Returns a price setting with its id and state added to the fields it inherits.
 */
package cn.com.qj.bff.domain.mpr;

/**
 * 描述 价格设置（返回）
 */
public class MpMpriceReDomain extends MpMpriceDomain {
	/**
	 * Integer key, passed back as mpMpriceId to open or stop the setting.
	 */
	private Integer mpriceId;
	// 状态：开启由0到1，关闭由2到-1，一客一价导入后为4
	private Integer dataState;

	public Integer getMpriceId() {
		return mpriceId;
	}

	public void setMpriceId(Integer mpriceId) {
		this.mpriceId = mpriceId;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
