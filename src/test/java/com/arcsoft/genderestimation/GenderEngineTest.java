/*
 * Checks the gender engine wrapper when its start is refused. Init returns a nonzero code.
 * Estimation, version and uninit calls on valid input return code 5, while a null frame or a null
 * face list returns code 2 instead. None of these calls adds a gender to the output list.
 */
package com.arcsoft.genderestimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrapper over the SDK's native stand-in, whose licence check refuses every start.
 */
@RunWith(RobolectricTestRunner.class)
public class GenderEngineTest {

    @Test
    public void theEngineStaysBehindTheRefusedLicence() {
        ASGE_FSDKEngine engine = new ASGE_FSDKEngine();
        assertNotEquals(0, engine.ASGE_FSDK_InitgGenderEngine("appid", "genderkey").mCode);

        List<ASGE_FSDKFace> faces = new ArrayList<>();
        faces.add(new ASGE_FSDKFace());
        List<ASGE_FSDKGender> genders = new ArrayList<>();
        // An NV21 frame holds a full-size Y plane plus interleaved chroma at a quarter size each:
        // 640 × 480 × 3 / 2 = 460800 bytes.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        assertEquals(5, engine.ASGE_FSDK_GenderEstimation_Video(frame, 640, 480, ASGE_FSDKEngine.CP_PAF_NV21, faces, genders).mCode);
        assertEquals(5, engine.ASGE_FSDK_GenderEstimation_Image(frame, 640, 480, ASGE_FSDKEngine.CP_PAF_NV21, faces, genders).mCode);
        // Null input gets code 2 rather than the 5 of the other calls, so the null checks are
        // reached even though the engine never started.
        assertEquals(2, engine.ASGE_FSDK_GenderEstimation_Video(null, 640, 480, ASGE_FSDKEngine.CP_PAF_NV21, faces, genders).mCode);
        assertEquals(2, engine.ASGE_FSDK_GenderEstimation_Image(frame, 640, 480, ASGE_FSDKEngine.CP_PAF_NV21, null, genders).mCode);
        assertEquals(0, genders.size());
        assertEquals(5, engine.ASGE_FSDK_GetVersion(new ASGE_FSDKVersion()).mCode);
        assertEquals(5, engine.ASGE_FSDK_UninitGenderEngine().mCode);
    }
}
