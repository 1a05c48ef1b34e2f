package com.arcsoft.genderestimation;

/**
 * Stand-in for the ArcSoft gender SDK's error (not served): the code of the last engine call,
 * 0 for success.
 */
public class ASGE_FSDKError {
    public int mCode;
}
