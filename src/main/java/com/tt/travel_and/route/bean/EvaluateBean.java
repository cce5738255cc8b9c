package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * An order's evaluation (RouteEvaluationService, RouteCompleteService).
 */
public class EvaluateBean extends BaseModel {
}
