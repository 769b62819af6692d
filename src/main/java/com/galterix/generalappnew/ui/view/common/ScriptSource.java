/*
 * Declares the package-private contract for supplying named scripts as a map.
 */
package com.galterix.generalappnew.ui.view.common;

import java.util.Map;

interface ScriptSource {
    Map<String, String> getScripts();
}
