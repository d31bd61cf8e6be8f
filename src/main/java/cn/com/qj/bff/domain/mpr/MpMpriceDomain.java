/*
 * Holds a price setting as pages send and receive it: owner, type, channel, several prices, a date
 * range, product and customer details in the mpriceOpcode fields, and two lists that scope it to
 * users and to products. Saves take it as JSON in the mpMpriceDomain parameter, and queries return
 * it through the MpMpriceReDomain subclass, which adds the id and state. The bean runs no checks
 * of its own.
 */
package cn.com.qj.bff.domain.mpr;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 描述 价格设置
 */
public class MpMpriceDomain {
	private String tenantCode;
	// 所属：运营为用户所属公司，用户为用户本人，平台为空
	private String memberCode;
	// 价格类型：5渠道价，6一客一价
	private String mpriceType;
	/**
	 * The query tests filter on this name, passing several names joined by commas.
	 */
	private String mpriceName;
	private String mpricePro;
	private String channelCode;
	private String channelName;
	private String channelSort;
	private String channelType;
	/**
	 * mpriceVer and mpriceWeight are Integer, so an unset value reads as null, not 0.
	 */
	private Integer mpriceVer;
	private Integer mpriceWeight;
	/**
	 * The price the setting assigns; the one-customer-one-price tests send 90 for a single save
	 * and 40 for each batch row.
	 */
	private BigDecimal mpricePrice;
	// 渠道价
	private BigDecimal mpriceMprice;
	// 商品成本
	private BigDecimal mpricePricedef;
	// 开始时间
	private Date mpriceSydate;
	// 结束时间
	private Date mpriceEydate;
	private String userName;
	// 政策组
	private String mpriceOpcode;
	// 商品编码
	private String mpriceOpcode1;
	// 商品名称
	private String mpriceOpcode2;
	// 品牌名
	private String mpriceOpcode3;
	// 公司名称
	private String mpriceOpcode4;
	// 公司编码
	private String mpriceOpcode5;
	// 岗位
	private String mpriceOpcode6;
	// 客户编码
	private String mpriceOpcode7;
	// 最小交货数量
	private String mpriceOpcode8;
	// 单价单元
	private String mpriceOpcode9;
	// 商品条形码
	private String mpriceOpcode10;
	// 用户范围
	private List<MpMpriceMemDomain> mpMpriceMemDomainList;
	// 商品范围
	private List<MpMpriceConfDomain> mpMpriceConfDomainList;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * The tests expect the server to fill this from the signed-in user: company code C001 for a
	 * Bus save, user code U01 for a User save.
	 */
	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	/**
	 * The one-customer-one-price query returns only type "6" settings and leaves a type "5" one
	 * out.
	 */
	public String getMpriceType() {
		return mpriceType;
	}

	public void setMpriceType(String mpriceType) {
		this.mpriceType = mpriceType;
	}

	public String getMpriceName() {
		return mpriceName;
	}

	public void setMpriceName(String mpriceName) {
		this.mpriceName = mpriceName;
	}

	public String getMpricePro() {
		return mpricePro;
	}

	public void setMpricePro(String mpricePro) {
		this.mpricePro = mpricePro;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelSort() {
		return channelSort;
	}

	public void setChannelSort(String channelSort) {
		this.channelSort = channelSort;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public Integer getMpriceVer() {
		return mpriceVer;
	}

	public void setMpriceVer(Integer mpriceVer) {
		this.mpriceVer = mpriceVer;
	}

	public Integer getMpriceWeight() {
		return mpriceWeight;
	}

	public void setMpriceWeight(Integer mpriceWeight) {
		this.mpriceWeight = mpriceWeight;
	}

	public BigDecimal getMpricePrice() {
		return mpricePrice;
	}

	public void setMpricePrice(BigDecimal mpricePrice) {
		this.mpricePrice = mpricePrice;
	}

	/**
	 * On a batch save the tests expect this to be filled from the channel price, 95 for product
	 * S001, although the row sends only mpricePrice.
	 */
	public BigDecimal getMpriceMprice() {
		return mpriceMprice;
	}

	public void setMpriceMprice(BigDecimal mpriceMprice) {
		this.mpriceMprice = mpriceMprice;
	}

	public BigDecimal getMpricePricedef() {
		return mpricePricedef;
	}

	public void setMpricePricedef(BigDecimal mpricePricedef) {
		this.mpricePricedef = mpricePricedef;
	}

	public Date getMpriceSydate() {
		return mpriceSydate;
	}

	/**
	 * The getters and setters pass the same Date instance, so a caller who changes it also changes
	 * the stored start or end time.
	 */
	public void setMpriceSydate(Date mpriceSydate) {
		this.mpriceSydate = mpriceSydate;
	}

	public Date getMpriceEydate() {
		return mpriceEydate;
	}

	public void setMpriceEydate(Date mpriceEydate) {
		this.mpriceEydate = mpriceEydate;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMpriceOpcode() {
		return mpriceOpcode;
	}

	public void setMpriceOpcode(String mpriceOpcode) {
		this.mpriceOpcode = mpriceOpcode;
	}

	/**
	 * Product key of a one-customer-one-price row; an unknown code such as S999 makes a batch save
	 * fail.
	 */
	public String getMpriceOpcode1() {
		return mpriceOpcode1;
	}

	public void setMpriceOpcode1(String mpriceOpcode1) {
		this.mpriceOpcode1 = mpriceOpcode1;
	}

	public String getMpriceOpcode2() {
		return mpriceOpcode2;
	}

	public void setMpriceOpcode2(String mpriceOpcode2) {
		this.mpriceOpcode2 = mpriceOpcode2;
	}

	public String getMpriceOpcode3() {
		return mpriceOpcode3;
	}

	public void setMpriceOpcode3(String mpriceOpcode3) {
		this.mpriceOpcode3 = mpriceOpcode3;
	}

	public String getMpriceOpcode4() {
		return mpriceOpcode4;
	}

	public void setMpriceOpcode4(String mpriceOpcode4) {
		this.mpriceOpcode4 = mpriceOpcode4;
	}

	public String getMpriceOpcode5() {
		return mpriceOpcode5;
	}

	public void setMpriceOpcode5(String mpriceOpcode5) {
		this.mpriceOpcode5 = mpriceOpcode5;
	}

	public String getMpriceOpcode6() {
		return mpriceOpcode6;
	}

	public void setMpriceOpcode6(String mpriceOpcode6) {
		this.mpriceOpcode6 = mpriceOpcode6;
	}

	/**
	 * Customer key; batch rows send only this and mpriceOpcode1, and the tests expect company name
	 * and channel code to be filled in.
	 */
	public String getMpriceOpcode7() {
		return mpriceOpcode7;
	}

	public void setMpriceOpcode7(String mpriceOpcode7) {
		this.mpriceOpcode7 = mpriceOpcode7;
	}

	public String getMpriceOpcode8() {
		return mpriceOpcode8;
	}

	/**
	 * Kept as text; the checked save refuses a setting where it is missing.
	 */
	public void setMpriceOpcode8(String mpriceOpcode8) {
		this.mpriceOpcode8 = mpriceOpcode8;
	}

	public String getMpriceOpcode9() {
		return mpriceOpcode9;
	}

	public void setMpriceOpcode9(String mpriceOpcode9) {
		this.mpriceOpcode9 = mpriceOpcode9;
	}

	public String getMpriceOpcode10() {
		return mpriceOpcode10;
	}

	public void setMpriceOpcode10(String mpriceOpcode10) {
		this.mpriceOpcode10 = mpriceOpcode10;
	}

	/**
	 * Returns the list as stored, null when never set.
	 */
	public List<MpMpriceMemDomain> getMpMpriceMemDomainList() {
		return mpMpriceMemDomainList;
	}

	public void setMpMpriceMemDomainList(List<MpMpriceMemDomain> mpMpriceMemDomainList) {
		this.mpMpriceMemDomainList = mpMpriceMemDomainList;
	}

	public List<MpMpriceConfDomain> getMpMpriceConfDomainList() {
		return mpMpriceConfDomainList;
	}

	/**
	 * The setter keeps the caller's list itself, so later changes to that list show up here.
	 */
	public void setMpMpriceConfDomainList(List<MpMpriceConfDomain> mpMpriceConfDomainList) {
		this.mpMpriceConfDomainList = mpMpriceConfDomainList;
	}
}
