// Stand-in for HMS Core (no registry serves it).
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
