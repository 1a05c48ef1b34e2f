package com.arcsoft.genderestimation;

/**
 * Stand-in for the ArcSoft gender SDK's ASGE_FSDKFace (not served): ASGE_FSDKEngine only passes
 * it to the native library, which refuses to start here, so it holds nothing.
 */
public class ASGE_FSDKFace {
}
