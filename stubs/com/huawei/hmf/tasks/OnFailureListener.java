// Stand-in for HMS Core's task listener (served by no registry here).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
