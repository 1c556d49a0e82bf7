package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu search SDK's DrivingRoutePlanOption, not the real SDK. */
public class DrivingRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;
    public DrivingPolicy mPolicy = DrivingPolicy.ECAR_DIS_FIRST;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    /**
     * The policy is stored, but the search still answers with the same straight line whatever the
     * policy is.
     */
    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        mPolicy = policy;
        return this;
    }

    public enum DrivingPolicy {
        /** 最短距离 */
        ECAR_DIS_FIRST,
        /** 较少费用 */
        ECAR_FEE_FIRST
    }
}
