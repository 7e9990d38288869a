// Stand-in for HMS Core's in-app purchases entity (served by no registry here).
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
