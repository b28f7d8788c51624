package com.pelbezo.tunnel.proj;

/**
 * /project/getPlan 的结果
 */
public class PlanEdit {
}
