/*
 * Holds the inputs of one scan: the image bytes with their size and format, scanner and edge type,
 * flags, output quality, extra engine options and mask options. set or setBuffer fills the image
 * part, addExtraOption and setMaskOptions fill the engine options, and clearBuffer wipes the image
 * afterwards.
 */
package com.dalvebex.idcr.data;

import com.dalvebex.idcr.EngineUtil;
import com.dalvebex.idcr.types.BufferType;
import com.dalvebex.idcr.types.EdgeType;
import com.dalvebex.idcr.types.ScannerType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScanConfig {

    public int width = 0;
    public int height = 0;
    public long handle = 0;
    public ScannerType scannerType = ScannerType.ID;
    public EdgeType edgeType = EdgeType.CARD;
    public byte[] imageBuffer = null;
    public BufferType bufferType = BufferType.JPG;
    public boolean continuous = false;
    public boolean releaseIfDone = false;

    /**
     * Define custom engine parameters.
     */
    public List<ExtraOptions> extraOptionsList = new ArrayList<>();

    /**
     * 0-100 번 옵션
     */
    public int outputImageQuality = 95;
    private MaskOptions maskOptions = new MaskOptions(null, null, null, null, null, null, null);

    /**
     * Defines an extra option for scanning purpose.
     * An option whose name is already present is ignored.
     *
     * @param option information to be added
     */
    public void addExtraOption(ExtraOptions option) {
        // Names are compared ignoring case, so the first option wins: adding "Crop_Margin_Image"
        // after ExtraImages' "crop_margin_image" changes nothing.
        for (int i = 0; i < extraOptionsList.size(); i++) {

            // duplicate value skip
            if (extraOptionsList.get(i).name.equalsIgnoreCase(option.name)) {
                return;
            }
        }
        extraOptionsList.add(option);
    }

    public void clearBuffer() {
        if (imageBuffer != null) {
            // Zero-fills before dropping the reference; set stores the caller's array itself, so
            // the caller's copy is wiped as well.
            Arrays.fill(imageBuffer, (byte) 0);     //clear memory data
            imageBuffer = null;
        }
    }

    public void clearExtraOptions() {
        extraOptionsList.clear();
    }

    public MaskOptions getMaskOptions() {
        return maskOptions;
    }

    public void set(byte[] imageBuffer, int width, int height, BufferType bufferType, boolean continuous, boolean releaseIfDone) {
        this.imageBuffer = imageBuffer;
        this.width = width;
        this.height = height;
        this.bufferType = bufferType;
        this.continuous = continuous;
        this.releaseIfDone = releaseIfDone;
    }

    public void setBuffer(String imagePath) {
        this.imageBuffer = EngineUtil.readFileBinary(imagePath);
        // The file is read as encoded bytes, so width and height go back to 0 and the type to JPG,
        // whatever the file's real format.
        this.width = 0;
        this.height = 0;
        this.bufferType = BufferType.JPG;
    }

    public void setEdgeType(EdgeType edgeType) {
        this.edgeType = edgeType;
    }

    public void setMaskOptions(MaskOptions maskOptions) {
        this.maskOptions = maskOptions;
    }
}
