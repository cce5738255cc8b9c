package com.tt.travel_and.common.bean;

import java.io.Serializable;

/**
 * Base of every bean. Serializable, because beans travel in intent extras and fragment arguments.
 */
public class BaseModel implements Serializable {
}
