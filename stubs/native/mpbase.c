/*
 * Stand-in for the gender SDK's base library "mpbase", which cannot be had here.
 * ASGE_FSDKEngine only loads it; nothing in it is called, so it holds nothing.
 */
