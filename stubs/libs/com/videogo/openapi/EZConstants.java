/*
 * Stand-in for the Ezviz camera SDK (com.videogo): pan-tilt-zoom commands and actions.
 */
package com.videogo.openapi;

public class EZConstants {

    public enum EZPTZCommand {
        EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandZoomIn, EZPTZCommandZoomOut
    }

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }
}
