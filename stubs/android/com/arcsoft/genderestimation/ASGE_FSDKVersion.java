package com.arcsoft.genderestimation;

/**
 * Stand-in for the ArcSoft gender SDK's version (not served): the version text the engine
 * reports.
 */
public class ASGE_FSDKVersion {
    public String mVersion;
}
