// Stand-in helper for the Aliyun/Qupai short-video SDK stand-ins, written for this app (no SDK
// class): the recorder and the editor have no camera, renderer or encoder, so what they "film" or
// join is written as a small playable placeholder video: an MP4 file whose H.264 (baseline) track
// holds one picture of a single soft colour, 64x64, shown for the whole length. The picture is
// coded with uncompressed (I_PCM) macroblocks, so it needs no encoder.
package com.aliyun.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Writes the placeholder video.
 */
public class PlaceholderVideo {

    /** Width and height in macroblocks of 16x16 pixels. */
    private static final int MBS = 4;
    private static final int SIZE = MBS * 16;
    /** The colour as Y, Cb, Cr: a soft grey blue. */
    private static final int Y = 150;
    private static final int CB = 140;
    private static final int CR = 118;
    private static final int PROFILE_BASELINE = 66;
    private static final int CONSTRAINTS = 0xC0;
    private static final int LEVEL = 30;
    private static final int TIMESCALE = 1000;
    private static final Charset ASCII = Charset.forName("US-ASCII");

    /**
     * Writes the video, lasting durationMs (at least one millisecond), to the file; its folder is
     * made when missing.
     */
    public static void write(File file, long durationMs) throws IOException {
        int duration = (int) Math.max(1, Math.min(Integer.MAX_VALUE, durationMs));
        byte[] sps = nal(0x67, sps());
        byte[] pps = nal(0x68, pps());
        byte[] picture = nal(0x65, slice());
        byte[] sample = ByteBuffer.allocate(4 + picture.length).putInt(picture.length).put(picture).array();

        byte[] ftyp = box("ftyp", "isom".getBytes(ASCII), ints(0x200), "isomiso2avc1mp41".getBytes(ASCII));
        byte[] mdat = box("mdat", sample);
        // The sample's data follows the ftyp box and the mdat header.
        int offset = ftyp.length + 8;
        byte[] moov = box("moov", mvhd(duration), trak(duration, sps, pps, sample.length, offset));

        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(ftyp);
            out.write(mdat);
            out.write(moov);
        } finally {
            out.close();
        }
    }

    // ---- H.264 ----

    private static byte[] sps() {
        Bits bits = new Bits();
        bits.bits(PROFILE_BASELINE, 8);
        bits.bits(CONSTRAINTS, 8);
        bits.bits(LEVEL, 8);
        bits.ue(0);           // seq_parameter_set_id
        bits.ue(0);           // log2_max_frame_num_minus4
        bits.ue(2);           // pic_order_cnt_type: output order is decoding order
        bits.ue(1);           // max_num_ref_frames
        bits.bit(0);          // gaps_in_frame_num_value_allowed_flag
        bits.ue(MBS - 1);     // pic_width_in_mbs_minus1
        bits.ue(MBS - 1);     // pic_height_in_map_units_minus1
        bits.bit(1);          // frame_mbs_only_flag
        bits.bit(1);          // direct_8x8_inference_flag
        bits.bit(0);          // frame_cropping_flag
        bits.bit(0);          // vui_parameters_present_flag
        bits.trailing();
        return bits.bytes();
    }

    private static byte[] pps() {
        Bits bits = new Bits();
        bits.ue(0);           // pic_parameter_set_id
        bits.ue(0);           // seq_parameter_set_id
        bits.bit(0);          // entropy_coding_mode_flag: CAVLC
        bits.bit(0);          // bottom_field_pic_order_in_frame_present_flag
        bits.ue(0);           // num_slice_groups_minus1
        bits.ue(0);           // num_ref_idx_l0_default_active_minus1
        bits.ue(0);           // num_ref_idx_l1_default_active_minus1
        bits.bit(0);          // weighted_pred_flag
        bits.bits(0, 2);      // weighted_bipred_idc
        bits.se(0);           // pic_init_qp_minus26
        bits.se(0);           // pic_init_qs_minus26
        bits.se(0);           // chroma_qp_index_offset
        bits.bit(0);          // deblocking_filter_control_present_flag
        bits.bit(0);          // constrained_intra_pred_flag
        bits.bit(0);          // redundant_pic_cnt_present_flag
        bits.trailing();
        return bits.bytes();
    }

    /** One IDR picture, every macroblock I_PCM with the colour's samples. */
    private static byte[] slice() {
        Bits bits = new Bits();
        bits.ue(0);           // first_mb_in_slice
        bits.ue(7);           // slice_type: I, as all slices of the picture
        bits.ue(0);           // pic_parameter_set_id
        bits.bits(0, 4);      // frame_num
        bits.ue(0);           // idr_pic_id
        bits.bit(0);          // no_output_of_prior_pics_flag
        bits.bit(0);          // long_term_reference_flag
        bits.se(0);           // slice_qp_delta
        for (int mb = 0; mb < MBS * MBS; mb++) {
            bits.ue(25);      // mb_type: I_PCM
            bits.align();     // pcm_alignment_zero_bit
            for (int i = 0; i < 256; i++) {
                bits.bits(Y, 8);
            }
            for (int i = 0; i < 64; i++) {
                bits.bits(CB, 8);
            }
            for (int i = 0; i < 64; i++) {
                bits.bits(CR, 8);
            }
        }
        bits.trailing();
        return bits.bytes();
    }

    /** A NAL unit: its header byte, then the payload with emulation prevention bytes put in. */
    private static byte[] nal(int header, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte b : payload) {
            if (zeros >= 2 && (b & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** Writes bits most significant first, as H.264 reads them. */
    private static class Bits {
        private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
        private int mCurrent;
        private int mCount;

        void bit(int bit) {
            mCurrent = (mCurrent << 1) | (bit & 1);
            if (++mCount == 8) {
                mOut.write(mCurrent);
                mCurrent = 0;
                mCount = 0;
            }
        }

        void bits(int value, int count) {
            for (int i = count - 1; i >= 0; i--) {
                bit(value >> i);
            }
        }

        /** Unsigned Exp-Golomb. */
        void ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            bits(0, length - 1);
            bits(value + 1, length);
        }

        /** Signed Exp-Golomb. */
        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (mCount != 0) {
                bit(0);
            }
        }

        /** rbsp_trailing_bits: a one, then zeros to the byte's end. */
        void trailing() {
            bit(1);
            align();
        }

        byte[] bytes() {
            return mOut.toByteArray();
        }
    }

    // ---- MP4 ----

    private static byte[] mvhd(int duration) {
        ByteBuffer b = ByteBuffer.allocate(100);
        b.putInt(0).putInt(0).putInt(0).putInt(TIMESCALE).putInt(duration);
        b.putInt(0x00010000).putShort((short) 0x0100).putShort((short) 0).putInt(0).putInt(0);
        b.put(matrix());
        b.put(new byte[24]);
        b.putInt(2);           // next_track_ID
        return box("mvhd", b.array());
    }

    private static byte[] trak(int duration, byte[] sps, byte[] pps, int sampleSize, int offset) {
        ByteBuffer tkhd = ByteBuffer.allocate(84);
        tkhd.putInt(3).putInt(0).putInt(0).putInt(1).putInt(0).putInt(duration).putInt(0).putInt(0);
        tkhd.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        tkhd.put(matrix());
        tkhd.putInt(SIZE << 16).putInt(SIZE << 16);

        ByteBuffer mdhd = ByteBuffer.allocate(24);
        mdhd.putInt(0).putInt(0).putInt(0).putInt(TIMESCALE).putInt(duration);
        mdhd.putShort((short) 0x55c4).putShort((short) 0);   // language "und"

        ByteBuffer hdlr = ByteBuffer.allocate(37);
        hdlr.putInt(0).putInt(0).put("vide".getBytes(ASCII)).put(new byte[12]);
        hdlr.put("VideoHandler".getBytes(ASCII)).put((byte) 0);

        byte[] vmhd = box("vmhd", ints(1, 0, 0));
        byte[] dinf = box("dinf", box("dref", ints(0, 1), box("url ", ints(1))));
        byte[] stbl = box("stbl",
                box("stsd", ints(0, 1), avc1(sps, pps)),
                box("stts", ints(0, 1, 1, duration)),
                box("stsc", ints(0, 1, 1, 1, 1)),
                box("stsz", ints(0, 0, 1, sampleSize)),
                box("stco", ints(0, 1, offset)));
        byte[] minf = box("minf", vmhd, dinf, stbl);
        byte[] mdia = box("mdia", box("mdhd", mdhd.array()), box("hdlr", hdlr.array()), minf);
        return box("trak", box("tkhd", tkhd.array()), mdia);
    }

    private static byte[] avc1(byte[] sps, byte[] pps) {
        ByteBuffer entry = ByteBuffer.allocate(78);
        entry.put(new byte[6]).putShort((short) 1);          // data_reference_index
        entry.put(new byte[16]);
        entry.putShort((short) SIZE).putShort((short) SIZE);
        entry.putInt(0x00480000).putInt(0x00480000).putInt(0);
        entry.putShort((short) 1);                           // frame_count
        entry.put(new byte[32]);                             // compressorname
        entry.putShort((short) 0x18).putShort((short) -1);
        ByteBuffer avcC = ByteBuffer.allocate(11 + sps.length + pps.length);
        avcC.put((byte) 1).put((byte) PROFILE_BASELINE).put((byte) CONSTRAINTS).put((byte) LEVEL);
        avcC.put((byte) 0xff);                               // four-byte sample lengths
        avcC.put((byte) 0xe1).putShort((short) sps.length).put(sps);
        avcC.put((byte) 1).putShort((short) pps.length).put(pps);
        return box("avc1", entry.array(), box("avcC", avcC.array()));
    }

    private static byte[] matrix() {
        return ints(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000);
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int value : values) {
            b.putInt(value);
        }
        return b.array();
    }

    private static byte[] box(String type, byte[]... parts) {
        int size = 8;
        for (byte[] part : parts) {
            size += part.length;
        }
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putInt(size).put(type.getBytes(ASCII));
        for (byte[] part : parts) {
            b.put(part);
        }
        return b.array();
    }
}
