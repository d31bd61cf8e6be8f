/*
 * Describes one product SKU as returned to pages: number, name, brand, barcode, category name,
 * minimum delivery quantity and cost price, in plain fields with getters and setters.
 */
package cn.com.qj.bff.domain.rs;

import java.math.BigDecimal;

/**
 * 描述 商品SKU
 */
public class RsSkuReDomain {
	private String skuNo;
	private String skuName;
	private String brandName;
	// 最小交货数量
	private BigDecimal goodsMinnum;
	// 成本价
	private BigDecimal pricesetNprice;
	private String skuBarcode;
	// 分类名称
	private String classtreeShopname;

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * A BigDecimal here, while MpMpriceDomain keeps the minimum delivery quantity as a String in
	 * mpriceOpcode8, so copying it across needs a conversion.
	 */
	public BigDecimal getGoodsMinnum() {
		return goodsMinnum;
	}

	public void setGoodsMinnum(BigDecimal goodsMinnum) {
		this.goodsMinnum = goodsMinnum;
	}

	/**
	 * Null until set; there is no default of zero.
	 */
	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public String getSkuBarcode() {
		return skuBarcode;
	}

	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}

	public String getClasstreeShopname() {
		return classtreeShopname;
	}

	public void setClasstreeShopname(String classtreeShopname) {
		this.classtreeShopname = classtreeShopname;
	}
}
