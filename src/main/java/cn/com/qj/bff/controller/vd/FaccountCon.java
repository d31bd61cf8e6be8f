/*
 * Serves two account endpoints: one starts a process through VdFaccountService, and one builds a
 * balance list per user qualification. The list handler loads qualification rows first, joins
 * their user codes into one comma-separated filter, then asks the account, points and credit
 * services for records matching that filter and the request's tenant code. Each answer is indexed
 * in a map keyed by user code and member code, and every qualification row is then matched by its
 * user code and qualification URL value to fill four amounts, zero when absent. Only the
 * qualification query must come first, since it supplies the code list.
 */
package cn.com.qj.bff.controller.vd;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.crp.CrpUrechargeReDomain;
import cn.com.qj.bff.domain.reb.RebUpointsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdFaccountMhDomain;
import cn.com.qj.bff.service.crp.CrpUrechargeService;
import cn.com.qj.bff.service.reb.RebUpointsService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;
import cn.com.qj.bff.service.vd.VdFaccountService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/vd/faccount", name = "开户推进服务")
public class FaccountCon extends SpringmvcController {
    /**
     * Prefix for the log keys written by the list handler, for example
     * "vd.faccount.con.queryUpointsPage".
     */
    private static String CODE = "vd.faccount.con";

    @Autowired
    private VdFaccountService vdFaccountService;

    @Autowired
    private UserService userService;

    @Autowired
    private VdFaccountOuterService vdFaccountOuterService;

    @Autowired
    private RebUpointsService rebUpointsService;

    @Autowired
    private CrpUrechargeService crpUrechargeService;

    @Override
    protected String getContext() {
        // Context name handed to the SpringmvcController base class.
        return "faccount";
    }

    @RequestMapping(value = "loadOuterCtrlProcess.json", name = "启动进程")
    @ResponseBody
    public HtmlJsonReBean loadOuterCtrlProcess() {
        // Reads nothing from the request and returns the service result unchanged.
        return vdFaccountService.loadOuterCtrlProcess();
    }

    /**
     * 查询账户分页列表：按用户资质汇总预存、返利和授信金额
     */
    @RequestMapping(value = "queryFaccountPage.json", name = "查询账户分页列表")
    @ResponseBody
    public SupQueryResult<VdFaccountMhDomain> queryFaccountClearPage(HttpServletRequest request) {
        SupQueryResult<VdFaccountMhDomain> queryResult=new SupQueryResult();
        List<VdFaccountMhDomain> list=new ArrayList<>();
        // The request-derived map is the filter for the qualification query, and its tenantCode
        // entry is reused in all three later queries.
        Map<String, Object> param = assemMapParam(request);
        List<UmUserinfoQuaReDomain> umUserinfoQuaReDomains= userService.queryUserinfoQuaList(param);
        // A null or empty qualification list ends here with an empty list and total 0, so the
        // other services are never called with an empty code string.
        if(CollectionUtils.isEmpty(umUserinfoQuaReDomains)) {
            queryResult.setList(list);
            queryResult.setTotal(0L);
            return queryResult;
        }
        // Codes "U1" and "U2" become "U1,U2"; a user with two qualification rows appears twice in
        // the string.
        String userinfoCode=umUserinfoQuaReDomains.stream().map(UmUserinfoQuaDomain::getUserinfoCode).collect(Collectors.joining(","));

        Map<String, Object> vdMap=new HashMap<>();
        vdMap.put("merchantCode", userinfoCode);
        vdMap.put("tenantCode", param.get("tenantCode"));
        // Fixed account type filter, so only accounts of this type contribute to preAmount.
        vdMap.put("faccountType","201");

        SupQueryResult<VdFaccountInfo> vdFaccountInfoSupQueryResult = vdFaccountOuterService.queryFaccountOuterPage(vdMap);
        logger.info(CODE + ".queryFaccountOuterPage", "req" + vdMap + "res" + JsonUtil.buildNonNullBinder().toJson(vdFaccountInfoSupQueryResult));
        Map<String, BigDecimal> resVdMap=new HashMap<>();
        // A null result or an empty list leaves the map empty, which makes every row's preAmount
        // zero.
        if (vdFaccountInfoSupQueryResult != null && CollectionUtils.isNotEmpty(vdFaccountInfoSupQueryResult.getList())) {
            for (VdFaccountInfo vdFaccountInfo : vdFaccountInfoSupQueryResult.getList()) {
                // Keys take the form "merchantCode-memberCode"; a later record with the same key
                // overwrites an earlier one, and a null amount is stored and later read as zero.
                resVdMap.put(vdFaccountInfo.getMerchantCode()+"-"+vdFaccountInfo.getMemberCode(),vdFaccountInfo.getFaccountAmount());
            }
        }

        Map<String, Object> rebMap=new HashMap<>();
        rebMap.put("userinfoCode", userinfoCode);
        rebMap.put("tenantCode", param.get("tenantCode"));
        SupQueryResult<RebUpointsReDomain> rebUpointsReDomainSupQueryResult = rebUpointsService.queryUpointsPage(rebMap);
        logger.info(CODE + ".queryUpointsPage", "req" + rebMap + "res" + JsonUtil.buildNonNullBinder().toJson(rebUpointsReDomainSupQueryResult));
        Map<String, BigDecimal> resRebMap=new HashMap<>();
        if (rebUpointsReDomainSupQueryResult != null && CollectionUtils.isNotEmpty(rebUpointsReDomainSupQueryResult.getList())) {
            for (RebUpointsReDomain rebUpointsReDomain : rebUpointsReDomainSupQueryResult.getList()) {
                // Same indexing for points, keyed "userinfoCode-memberCode" with the points number
                // as value.
                resRebMap.put(rebUpointsReDomain.getUserinfoCode()+"-"+rebUpointsReDomain.getMemberCode(),rebUpointsReDomain.getUpointsNum());
            }
        }

        Map<String, Object> crpMap=new HashMap<>();
        crpMap.put("userinfoCode", userinfoCode);
        crpMap.put("tenantCode", param.get("tenantCode"));
        SupQueryResult<CrpUrechargeReDomain> crpUrechargeReDomainSupQueryResult = crpUrechargeService.queryCrpUrechargePage(crpMap);
        logger.info(CODE + ".queryCrpUrechargePage", "req" + crpMap + "res" + JsonUtil.buildNonNullBinder().toJson(crpUrechargeReDomainSupQueryResult));
        Map<String, BigDecimal> resCrpMap=new HashMap<>();
        if (crpUrechargeReDomainSupQueryResult != null && CollectionUtils.isNotEmpty(crpUrechargeReDomainSupQueryResult.getList())) {
            for (CrpUrechargeReDomain crpUrechargeReDomain : crpUrechargeReDomainSupQueryResult.getList()) {
                // Each credit record yields two entries, "-used" holding RechargeUmoney and
                // "-unuse" holding RechargeBmoney, so both amounts share one map without
                // colliding.
                resCrpMap.put(crpUrechargeReDomain.getUserinfoCode()+"-"+crpUrechargeReDomain.getMemberCode()+"-used",crpUrechargeReDomain.getRechargeUmoney());
                resCrpMap.put(crpUrechargeReDomain.getUserinfoCode()+"-"+crpUrechargeReDomain.getMemberCode()+"-unuse",crpUrechargeReDomain.getRechargeBmoney());
            }
        }


        logger.info(CODE + ".map",  "resVdMap" + resVdMap+"resRebMap"+resRebMap+"resCrpMap"+resCrpMap);

        // One output row per qualification row, in the same order; a user with several
        // qualifications gets several rows, each matched on its own URL value.
        for (UmUserinfoQuaReDomain umUserinfoQuaReDomain : umUserinfoQuaReDomains) {
            VdFaccountMhDomain vdFaccountMhDomain=new VdFaccountMhDomain();
            // The qualification URL value is both the brand code shown and the member-code half of
            // every lookup key below.
            vdFaccountMhDomain.setBrandCode(umUserinfoQuaReDomain.getUserinfoQuaUrl());
            vdFaccountMhDomain.setBrandName(umUserinfoQuaReDomain.getUserinfoQuaVaule2());
            vdFaccountMhDomain.setCompanyTheme(umUserinfoQuaReDomain.getUserinfoQuaVaule());

            vdFaccountMhDomain.setUserinfoCode(umUserinfoQuaReDomain.getUserinfoCode());
            vdFaccountMhDomain.setUserinfoCompname(umUserinfoQuaReDomain.getUserinfoCompname());
            // 金额按 用户编码-品牌编码 匹配，缺失时取0
            vdFaccountMhDomain.setPreAmount(resVdMap.get(umUserinfoQuaReDomain.getUserinfoCode()+"-"+umUserinfoQuaReDomain.getUserinfoQuaUrl())==null?BigDecimal.ZERO:resVdMap.get(umUserinfoQuaReDomain.getUserinfoCode()+"-"+umUserinfoQuaReDomain.getUserinfoQuaUrl()));
            vdFaccountMhDomain.setRebAmount(resRebMap.get(umUserinfoQuaReDomain.getUserinfoCode()+"-"+umUserinfoQuaReDomain.getUserinfoQuaUrl())==null?BigDecimal.ZERO:resRebMap.get(umUserinfoQuaReDomain.getUserinfoCode()+"-"+umUserinfoQuaReDomain.getUserinfoQuaUrl()));
            // For user "U1" with URL value "B1", crpAmount reads key "U1-B1-used" and
            // crpLimitAmount reads "U1-B1-unuse".
            vdFaccountMhDomain.setCrpAmount(resCrpMap.get(umUserinfoQuaReDomain.getUserinfoCode()+"-"+umUserinfoQuaReDomain.getUserinfoQuaUrl()+"-used")==null?BigDecimal.ZERO:resCrpMap.get(umUserinfoQuaReDomain.getUserinfoCode()+"-"+umUserinfoQuaReDomain.getUserinfoQuaUrl()+"-used"));
            vdFaccountMhDomain.setCrpLimitAmount(resCrpMap.get(umUserinfoQuaReDomain.getUserinfoCode()+"-"+umUserinfoQuaReDomain.getUserinfoQuaUrl()+"-unuse")==null?BigDecimal.ZERO:resCrpMap.get(umUserinfoQuaReDomain.getUserinfoCode()+"-"+umUserinfoQuaReDomain.getUserinfoQuaUrl()+"-unuse"));
            list.add(vdFaccountMhDomain);
        }
        queryResult.setList(list);
        // The total is the number of rows built here, that is the qualification rows returned, not
        // a count reported by any downstream service.
        queryResult.setTotal(list.size());
        return queryResult;
    }

}
