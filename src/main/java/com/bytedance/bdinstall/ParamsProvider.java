/*
 * Supplies a map of header names to values for an install request.
 */
package com.bytedance.bdinstall;

import java.util.HashMap;

public interface ParamsProvider {
    HashMap<String, String> getHeaders(InstallRequest request);
}
