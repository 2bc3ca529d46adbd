package com.bratetra.daynight.home.bean;

/**
 * 特惠商品列表
 */
public class SpecialProductBeanList {
}
