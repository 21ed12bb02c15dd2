package com.obtavan.uziborrow.data;

import java.io.Serializable;

/**
 * Common base of result beans.
 */
public class BaseResultData implements Serializable {

}
