/*
 * Supplies the fixed option labels for the app's selection pickers: marital status,
 * emergency-contact relationship, education, monthly income, payday, pay method, company type and
 * industry. Each method builds and returns a new ArrayList on every call, so a caller can add to
 * or reorder its copy without changing what later callers get. The lists hold display text only,
 * and no method takes input or reads shared state.
 */
package com.obtavan.uziborrow.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 不好归类的工具类
 *
 */
public class DateUtil {

    /**
     * 获取婚姻状况
     * @return
     */
    public static List<String> getMerrySelect(){
        List<String> list = new ArrayList<>();
        list.add("未婚");
        list.add("已婚");
        list.add("离异");
        return list;
    }

    /**
     * 获取和紧急联系人的关系
     * @return
     */
    public static List<String> getRelationshipSelect(){
        List<String> list = new ArrayList<>();
        list.add("父子");
        list.add("母子");
        list.add("兄弟姐妹");
        list.add("同事");
        list.add("同学");
        return list;
    }

    /**
     * 获取教育情况
     * @return
     */
    public static List<String> getEducationSelect(){
        List<String> list = new ArrayList<>();
        list.add("大专及以下");
        list.add("本科");
        list.add("硕士研究生");
        list.add("博士研究生及以上");
        return list;
    }

    /**
     * 获取月收入
     * @return
     */
    public static List<String> getMonthlyPaySelect(){
        List<String> list = new ArrayList<>();
        // Incomes are range labels such as "1000-2000", kept as text, so a caller wanting numbers
        // has to parse them itself.
        list.add("1000-2000");
        list.add("2000-3000");
        list.add("3000-5000");
        list.add("5000-10000");
        list.add("10000-20000");
        list.add("20000以上");
        return list;
    }

    /**
     * 获取每月发工资的日期
     * @return
     */
    public static List<String> getPayDaySelect(){
        List<String> list = new ArrayList<>();
        // Produces the 31 strings "1" through "31" with no zero padding, so day 5 is "5", not
        // "05".
        for (int i = 1; i <= 31; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取发工资的方式
     * @return
     */
    public static List<String> getPayWaySelect(){
        List<String> list = new ArrayList<>();
        list.add("银行转账");
        list.add("现金");
        return list;
    }

    /**
     * 获取公司性质
     * @return
     */
    public static List<String> getCompanyKindSelect(){
        List<String> list = new ArrayList<>();
        list.add("国有企业");
        list.add("私营企业");
        list.add("个体工商户");
        list.add("外资企业");
        return list;
    }

    /**
     * 获取行业
     * @return
     */
    public static List<String> getIndustrySelect(){
        List<String> list = new ArrayList<>();
        list.add("生产加工业");
        list.add("零售批发贸易业");
        list.add("建筑装修业");
        list.add("住宿餐饮业");
        list.add("文化科教业");
        list.add("计算机互联网业");
        list.add("运输交通业");
        list.add("计算机互联网业");
        list.add("广告娱乐业");
        list.add("水利环境社会工作");
        list.add("其他");
        return list;
    }


}
