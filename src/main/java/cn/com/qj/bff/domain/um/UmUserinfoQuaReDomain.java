package cn.com.qj.bff.domain.um;

/**
 * 描述 用户资质（返回）
 */
public class UmUserinfoQuaReDomain extends UmUserinfoQuaDomain {
}
