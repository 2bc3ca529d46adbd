package com.bratetra.daynight.home.bean;

/**
 * 特惠商品
 */
public class SpecialProductBean {
}
