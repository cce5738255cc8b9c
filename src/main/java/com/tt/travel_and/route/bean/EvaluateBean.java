/*
 * Read-only score and text of an evaluation; RouteCompleteFragment formats both into its text, and
 * the submit call returns one too.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * An order's evaluation (RouteEvaluationService, RouteCompleteService): stars 1-5 and text.
 */
public class EvaluateBean extends BaseModel {
    private int score;
    private String content;

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }
}
