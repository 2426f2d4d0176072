package com.dalvebex.reader;

public class RecognizerCode {
    public enum CameraFacingEnum {
        CAMERA_FACING_BACK,
        CAMERA_FACING_FRONT,
        CAMERA_FACING_NONE
    }

    /**
     * Guide messages of the scan view. IDMSG001 no card in the guide, 002 card found, 003 light
     * reflected on the face photo, 004 face photo unclear, 005 copy in grey scale, 006 no photo
     * feature, 007 retry, 008 suspected fake, 009 reserved, 010 poor lighting, 011 light
     * reflection, 012 out of focus. The PPMSG codes are the same for passports.
     */
    public enum MessageCode {
        IDMSG001, IDMSG002, IDMSG003, IDMSG004, IDMSG005, IDMSG006,
        IDMSG007, IDMSG008, IDMSG009, IDMSG010, IDMSG011, IDMSG012,
        PPMSG001, PPMSG002, PPMSG003, PPMSG004, PPMSG005, PPMSG006,
        PPMSG007, PPMSG008, PPMSG009, PPMSG010, PPMSG011, PPMSG012
    }
}
