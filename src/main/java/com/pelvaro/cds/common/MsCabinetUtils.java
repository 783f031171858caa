/*
 * Extracts the single file stored in an in-memory Microsoft Cabinet image and returns its
 * uncompressed bytes. getUncompressedFileAsByteArray wraps the array in a marked DataInputStream
 * and builds CfHeader, CfFolder, CfFile and then each CfData, in that order. All of them except
 * the later CfData blocks rewind to the mark and skip to an absolute offset; the later blocks
 * continue from where the previous block stopped. The checks accept only one folder, one file, one
 * cabinet in its set, no reserve flag and compression type 1, and the blocks' uncompressed sizes
 * must add up to the file size. The blocks are then inflated as raw deflate after their two-byte
 * signature, and one Inflater is carried across blocks so each block uses the previous block's
 * output as its dictionary.
 */
package com.pelvaro.cds.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.apache.log4j.Logger;

public class MsCabinetUtils {

    /**
     * Unchecked, so callers need no throws clause. The reading and inflating code below wraps its
     * IOException and DataFormatException failures, as well as every failed format check, into
     * this one type, with a message naming the structure and the cause.
     */
    public static class UnsupportedCabinetFormatException extends RuntimeException {

        private static final long serialVersionUID = 7078911322312868123L;

        public UnsupportedCabinetFormatException(String exceptionMessage) {
            super(exceptionMessage);
        }
    }

    /**
     * Shared base for the four record readers, holding the seek and little-endian read helpers
     * they all use. Its single logger is named after this base class, and every subclass writes
     * its trace lines to it. Subclasses read in their constructors, so a record is either fully
     * parsed or the constructor throws.
     */
    private static class CabinetStructure {
        protected static final Logger Log = Logger.getLogger(CabinetStructure.class);
        
        /**
         * With reset true the stream returns to its mark, which the caller sets at the start of
         * the cabinet, so position acts as an absolute offset. With reset false, position counts
         * from wherever the previous read stopped. A position of zero skips nothing.
         */
        public void seekToPositionInStream(DataInputStream cabinetStream, boolean reset, long position) throws UnsupportedCabinetFormatException {

            if (reset) {
                try {
                    cabinetStream.reset();
                } catch (IOException ex) {
                    throw new UnsupportedCabinetFormatException(String.format("Unable to reset stream. Error: '%s'", ex.getMessage()));
                }
            }
            if (0 != position) {
                skipBytesInStream(cabinetStream, position);
            }
        }

        /**
         * Splits a long count into int-sized chunks because the overload below and
         * DataInputStream.skipBytes take an int. For example, 3,000,000,000 is skipped as
         * 2,147,483,647 and then 852,516,353. Both the literal Integer.MAX_VALUE and the cast
         * select the int overload, not this one.
         */
        private void skipBytesInStream(DataInputStream cabinetStream, long bytesToSkip) throws UnsupportedCabinetFormatException {

            do {
                if (bytesToSkip > Integer.MAX_VALUE) {
                    skipBytesInStream(cabinetStream, Integer.MAX_VALUE);
                    bytesToSkip-=Integer.MAX_VALUE;
                } else {
                    skipBytesInStream(cabinetStream, (int)bytesToSkip);
                    bytesToSkip = 0;
                }
            } while (bytesToSkip != 0);
        }

        /**
         * On a ByteArrayInputStream, skipBytes returns 0 once the data runs out, so seeking past
         * the end fails here with the attempts message. A negative count is never reduced, because
         * skipBytes skips nothing for it, so it ends the same way.
         */
        private void skipBytesInStream(DataInputStream cabinetStream, int bytesToSkip) throws UnsupportedCabinetFormatException {

            final int MAX_SKIP_ATTEMPTS = 10; // Give up after 10 tries
            int skipAttempts = 0;

            int remainingBytesToSkip = bytesToSkip;

            while (0 != remainingBytesToSkip) {
                try {
                    remainingBytesToSkip -= cabinetStream.skipBytes(remainingBytesToSkip);
                } catch (IOException ex) {
                    throw new UnsupportedCabinetFormatException(String.format("Unable to skip %d bytes. Error: '%s'", bytesToSkip, ex.getMessage()));
                }

                // skipBytes may skip fewer bytes than requested, so keep trying;
                // to avoid infinite loops we give up if this happens too many times
                if ((0 != remainingBytesToSkip) && (++skipAttempts > MAX_SKIP_ATTEMPTS)) {
                    // The counter grows only while bytes remain, so the exception comes on the
                    // eleventh call that still leaves bytes unskipped.
                    throw new UnsupportedCabinetFormatException(String.format("Unable to skip %d bytes in %d attempts", bytesToSkip, MAX_SKIP_ATTEMPTS));
                }
            }
        }

        /**
         * Swaps the byte order by writing the value into the buffer little-endian and reading it
         * back big-endian. For example, 0x78563412 is stored as 12 34 56 78 and read back as
         * 0x12345678.
         */
        private int convertLittleToBigEndian(int littleEndian) {

            ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(littleEndian);
            return buffer.order(ByteOrder.BIG_ENDIAN).getInt(0);
        }

        /**
         * Two-byte form of the same swap: readShort turns the file bytes 34 12 into 0x3412, which
         * comes back as 0x1234.
         */
        private short convertLittleToBigEndian(short littleEndian) {

            ByteBuffer buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(littleEndian);
            return buffer.order(ByteOrder.BIG_ENDIAN).getShort(0);
        }

        /**
         * Returns the raw signed byte, so values from 0x80 up come back negative; callers only
         * compare it with byte constants or log it.
         */
        protected byte readU1(DataInputStream cabinetStream) throws IOException {
            // A single byte has no byte order, so no need to convert
            return cabinetStream.readByte();
        }

        /**
         * The mask turns the swapped short into a value from 0 to 65535; without it, a stored
         * 0xFFFF would read as -1 and turn counts negative.
         */
        protected int readU2(DataInputStream cabinetStream) throws IOException {

            // Convert the 16-bit value from little endian to big endian
            // because DataInputStream reads big endian
            return ((int)convertLittleToBigEndian(cabinetStream.readShort())) & 0xFFFF;
        }

        /**
         * Same as readU2 at 32 bits: the swap plus the long mask give 0 to 4,294,967,295, so a
         * stored 0xFFFFFFFF stays 4294967295 rather than -1.
         */
        protected long readU4(DataInputStream cabinetStream) throws IOException {

            // Convert the 32-bit value from little endian to big endian
            // because DataInputStream reads big endian
            return ((long)convertLittleToBigEndian(cabinetStream.readInt())) & 0xFFFFFFFFL;
        }

        /**
         * Makes a single read call. On a ByteArrayInputStream this returns the bytes still
         * available up to the request, or -1 at the end, so a short or exhausted stream raises a
         * plain IOException naming both counts rather than an EOFException.
         */
        protected byte[] readBytes(DataInputStream cabinetStream, int bytesToRead) throws IOException {

            byte[] bytes = new byte[bytesToRead];
            int bytesRead = cabinetStream.read(bytes);
            if (bytesToRead != bytesRead) {
                throw new IOException(String.format("Attempted to read %d bytes but only read %d bytes", bytesToRead, bytesRead));
            }
            return bytes;
        }

        /**
         * Reads byte by byte until the first zero byte, which is consumed but left out of the
         * result, and decodes the earlier bytes as UTF-8. If 1024 bytes pass without a zero, it
         * returns null after consuming all of them. Running off the end surfaces as EOFException
         * from readByte.
         */
        protected String readSz(DataInputStream cabinetStream) throws IOException {

            final int MAX_STRING_LEN = 1024;
            byte b[] = new byte[MAX_STRING_LEN];

            for (int i = 0; i < MAX_STRING_LEN; i++) {
                b[i] = cabinetStream.readByte();
                if (0 == b[i]) {
                    return new String(b, 0, i, StandardCharsets.UTF_8); // Exclude null terminator
                }
            }
            return null;
        }
    }

    private static class CfHeader extends CabinetStructure {

        // Constants
        private static final byte MS_CABINET_SIGNATURE[] = {'M', 'S', 'C', 'F'};
        private static final short PREVIOUS_CABINET_EXISTS_FLAG = 0x1;
        private static final short NEXT_CABINET_EXISTS_FLAG = 0x2;
        private static final short CABINET_RESERVE_PRESENT_FLAG = 0x4;

        private final long offsetFirstCfFileEntry;

        /**
         * Parses the fixed header from offset 0 and keeps only the first file-entry offset; the
         * other fields are read to advance the stream, checked, or logged. The fields read here
         * total 36 bytes: the 4-byte signature, five 4-byte values, two single bytes and five
         * 2-byte values.
         */
        public CfHeader(DataInputStream cabinetStream) throws UnsupportedCabinetFormatException {

            seekToPositionInStream(cabinetStream, true, 0);

            try {

                // Read the cabinet signature
                for (int i = 0; i < MS_CABINET_SIGNATURE.length; i++) {
                    // The first byte that differs from the ASCII signature aborts parsing before
                    // any other field is read.
                    byte signatureByte = readU1(cabinetStream);
                    if (MS_CABINET_SIGNATURE[i] != signatureByte) {
                        throw new UnsupportedCabinetFormatException(String.format("Expected character %d of cabinet signature to be '0x%x', but found '0x%x'.", (i + 1),
                                MS_CABINET_SIGNATURE[i], signatureByte));
                    }
                }
                final long reserved1 = readU4(cabinetStream);
                final long cabinetFileSize = readU4(cabinetStream);
                final long reserved2 = readU4(cabinetStream);
                // Offset of the first file entry, counted from the start of the cabinet. CfFolder
                // and CfFile both locate themselves from it.
                this.offsetFirstCfFileEntry = readU4(cabinetStream);
                final long reserved3 = readU4(cabinetStream);
                final byte versionMinor = readU1(cabinetStream);
                final byte versionMajor = readU1(cabinetStream);
                // Only a single-folder, single-file cabinet is accepted, which is what lets
                // CfFolder and CfFile each read exactly one entry at a fixed place.
                final int folderCount = readU2(cabinetStream);
                if (1 != folderCount) {
                    throw new UnsupportedCabinetFormatException(String.format("Expected %d folder within cabinet, but found %d.", 1, folderCount));
                }
                final int fileCount = readU2(cabinetStream);
                if (1 != fileCount) {
                    throw new UnsupportedCabinetFormatException(String.format("Expected %d file within cabinet, but found %d.", 1, fileCount));
                }
                // Any of the three tested flag bits rejects the cabinet, and other bits are
                // ignored. For example, flags 0x0003 fail on the previous-cabinet test before the
                // next-cabinet test is reached.
                final int cabinetFlags = readU2(cabinetStream);
                if (0 != (cabinetFlags & PREVIOUS_CABINET_EXISTS_FLAG)) {
                    throw new UnsupportedCabinetFormatException(
                            "Expected this cabinet set to have only one cabinet, but the cabinet flags indicate that there is a prior cabinet in this cabinet set.");
                }
                if (0 != (cabinetFlags & NEXT_CABINET_EXISTS_FLAG)) {
                    throw new UnsupportedCabinetFormatException(
                            "Expected this cabinet set to have only one cabinet, but the cabinet flags indicate that there is a later cabinet in this cabinet set.");
                }
                if (0 != (cabinetFlags & CABINET_RESERVE_PRESENT_FLAG)) {
                    throw new UnsupportedCabinetFormatException(
                            "Expected this cabinet to have no application-defined reserved data, but the cabinet flags indicate that there is application-defined reserved data.");
                }
                final int cabinetSetId = readU2(cabinetStream);
                final int cabinetIdWithinSet = readU2(cabinetStream);
                // A non-zero position within the set is rejected, while the set identifier itself
                // is only logged.
                if (0 != cabinetIdWithinSet) {
                    throw new UnsupportedCabinetFormatException(
                            String.format("Expected this cabinet to have a sequence number of %d in the cabinet set, but found it to be %d.", 0, cabinetIdWithinSet));
                }
                Log.trace(String.format(
                        "MsCabinetUtils.CfHeader: Cabinet contains %d bytes and has a cabinet-set-id of %d. Cabinet format is v%d.%d",
                        cabinetFileSize, cabinetSetId, versionMajor, versionMinor));
            } catch (EOFException ex) {
                // The EOFException handler must come before the IOException one, because Java
                // rejects a catch of a subclass after its superclass; it only changes the message
                // to say the data ended.
                throw new UnsupportedCabinetFormatException(String.format("Failed to read cabinet CFHEADER, end of stream reached. Error '%s'", ex.getMessage()));
            } catch (IOException ex) {
                throw new UnsupportedCabinetFormatException(String.format("Failed to read cabinet CFHEADER. Error '%s'", ex.getMessage()));
            }
        }

        public long getOffsetFirstCfFileEntry() {
            return this.offsetFirstCfFileEntry;
        }
    }

    private static class CfFolder extends CabinetStructure {

        // Constants
        private static final short MSZIP_COMPRESSION_ID = 0x1;
        private static final int FOLDER_SIZE_NO_RESERVE = 8;

        private final long offsetFirstCfDataEntry;
        private final int cfDataEntryCount;

        /**
         * Reads the 8-byte folder entry (4 + 2 + 2 bytes), assumed to sit directly before the
         * first file entry. With the 36-byte header and a file-entry offset of 44, the seek lands
         * at 36, right after the header. An offset below 8 gives a negative skip, which fails in
         * the skip helper.
         */
        public CfFolder(DataInputStream cabinetStream, long offsetFirstCfFileEntry) throws UnsupportedCabinetFormatException {

            seekToPositionInStream(cabinetStream, true, offsetFirstCfFileEntry - FOLDER_SIZE_NO_RESERVE);

            try {

                // Absolute offset of the first data block, followed by the number of blocks the
                // extractor reads in sequence from there.
                this.offsetFirstCfDataEntry = readU4(cabinetStream);
                this.cfDataEntryCount = readU2(cabinetStream);
                final int compressionType = readU2(cabinetStream);
                // Only type 1 passes; any other value, including one with extra bits set, is
                // rejected.
                if (MSZIP_COMPRESSION_ID != compressionType) {
                    throw new UnsupportedCabinetFormatException(String.format("Expected this cabinet CFFOLDER to have a compression type of %d, but found it to be %d.",
                            MSZIP_COMPRESSION_ID, compressionType));
                }

                Log.trace(String.format(
                        "MsCabinetUtils.CfFolder: The %d CFDATA block(s) in this cabinet CFFOLDER is/are compressed using compression type %d. The first CFDATA block begins at offset %d",
                        this.cfDataEntryCount, compressionType, this.offsetFirstCfDataEntry));
            } catch (EOFException ex) {
                throw new UnsupportedCabinetFormatException(String.format("Failed to read cabinet CFFOLDER, end of stream reached. Error '%s'", ex.getMessage()));
            } catch (IOException ex) {
                throw new UnsupportedCabinetFormatException(String.format("Failed to read cabinet CFFOLDER. Error '%s'", ex.getMessage()));
            }
        }

        public long getOffsetFirstCfDataEntry() {
            return this.offsetFirstCfDataEntry;
        }

        public int getCfDataEntryCount() {
            return this.cfDataEntryCount;
        }
    }

    private static class CfFile extends CabinetStructure {

        // Constants
        private static final short READ_ONLY_FLAG = 0x1;
        private static final short HIDDEN_FLAG = 0x2;
        private static final short SYSTEM_FLAG = 0x4;
        private static final short ARCH_FLAG = 0x20;
        private static final short EXEC_FLAG = 0x40;
        private static final short NAME_IS_UTF_FLAG = 0x80;

        private final long uncompressedFileSize;

        /**
         * Reads the single file entry at the header's file-entry offset and keeps only its
         * uncompressed size, which the extractor checks against the data blocks; the rest is
         * validated or logged.
         */
        public CfFile(DataInputStream cabinetStream, long offsetCfFileEntry) throws UnsupportedCabinetFormatException {

            seekToPositionInStream(cabinetStream, true, offsetCfFileEntry);

            try {

                this.uncompressedFileSize = readU4(cabinetStream);
                final long uncompressedOffsetInFolder = readU4(cabinetStream);
                final int indexIntoFolder = readU2(cabinetStream);
                // Index 0 is the one folder the header allowed, so any other index is refused.
                if (0 != indexIntoFolder) {
                    throw new UnsupportedCabinetFormatException(String.format("Expected file entry to have a folder index %d within the folder-set, but found it to be %d.",
                            0, indexIntoFolder));
                }
                final int dateStamp = readU2(cabinetStream);
                final int timeStamp = readU2(cabinetStream);
                // The attribute bits are decoded only for the trace message. NAME_IS_UTF_FLAG does
                // not change decoding, since readSz always decodes the name as UTF-8.
                final int attributes = readU2(cabinetStream);
                final boolean isReadOnly = (READ_ONLY_FLAG & attributes) != 0;
                final boolean isHidden = (HIDDEN_FLAG & attributes) != 0;
                final boolean isSystem = (SYSTEM_FLAG & attributes) != 0;
                final boolean modifiedSinceLastBackup = (ARCH_FLAG & attributes) != 0;
                final boolean runAfterExtraction = (EXEC_FLAG & attributes) != 0;
                final boolean isUtfName = (NAME_IS_UTF_FLAG & attributes) != 0;

                // Read the file name, if we can't determine it that is ok
                String name = null;
                // EOFException is an IOException, so a name cut short by the end of the stream is
                // caught here and only logged. A null name, whether from readSz or from this
                // catch, is logged as a placeholder text.
                try {
                    name = readSz(cabinetStream);
                } catch (IOException ex) {
                    Log.trace(String.format("Unable to determine file name, Error: '%s'", ex.getMessage()));
                }

                Log.trace(String.format(
                        "MsCabinetUtils.CfFile: The file '%s' within the cabinet folder identified by index %d has an uncompressed file size of %d and an uncompressed offset "
                                + "of %d within the folder. The file has the following characteristics: DateStamp: %d, TimeStamp: %d, ReadOnly: %b, Hidden: %b, System: %b, Archive: %b, Execute: %b, NameIsUTF: %b",
                        ((name != null) ? name : "<Unkown>"), indexIntoFolder, this.uncompressedFileSize, uncompressedOffsetInFolder, dateStamp, timeStamp, isReadOnly, isHidden,
                        isSystem, modifiedSinceLastBackup, runAfterExtraction, isUtfName));
            } catch (EOFException ex) {
                throw new UnsupportedCabinetFormatException(String.format("Failed to read cabinet CFFILE, end of stream reached. Error '%s'", ex.getMessage()));
            } catch (IOException ex) {
                throw new UnsupportedCabinetFormatException(String.format("Failed to read cabinet CFFILE. Error '%s'", ex.getMessage()));
            }
        }

        public long getUncompressedFileSize() {
            return this.uncompressedFileSize;
        }
    }

    private static class CfData extends CabinetStructure {

        // Constants
        private static final byte[] MSZIP_SIGNATURE = {'C', 'K'};

        /**
         * Both counts come from readU2, so each is 0 to 65535; the uncompressed count sizes the
         * per-block output and caps it during inflation.
         */
        private final int uncompressedByteCount;
        private final int compressedByteCount;
        private final byte[] compressedBytes;

        /**
         * Reads the next block from the current position, relying on it directly following the
         * previous block's data.
         */
        public CfData(DataInputStream cabinetStream) throws UnsupportedCabinetFormatException {

            this(cabinetStream, false, 0);
        }

        /**
         * Rewinds to the mark and reads the block at an absolute offset; the extractor uses this
         * for the first block only.
         */
        public CfData(DataInputStream cabinetStream, long offsetCfDatEntry) throws UnsupportedCabinetFormatException {

            this(cabinetStream, true, offsetCfDatEntry);
        }

        /**
         * Reads the 8-byte block header and then the compressed bytes, leaving the stream at the
         * start of the next block. The checksum is only logged.
         */
        private CfData(DataInputStream cabinet, boolean reset, long offsetCfDatEntry) throws UnsupportedCabinetFormatException {
            
            seekToPositionInStream(cabinet, reset, offsetCfDatEntry);

            try {

                final long checksum = readU4(cabinet);
                this.compressedByteCount = readU2(cabinet);
                this.uncompressedByteCount = readU2(cabinet);
                // A stated length that runs past the end of the data makes readBytes throw a plain
                // IOException, which the second catch below reports rather than the end-of-stream
                // one.
                this.compressedBytes = readBytes(cabinet, compressedByteCount);

                // Verify the MsZip signature is present
                for (int i = 0; i < MsCabinetUtils.CfData.MSZIP_SIGNATURE.length; i++) {

                    // The length test sits inside the loop but fires on its first pass, so a block
                    // that got this far with 0 or 1 data bytes is rejected before any byte is
                    // compared.
                    if (compressedBytes.length < MsCabinetUtils.CfData.MSZIP_SIGNATURE.length) {
                        throw new UnsupportedCabinetFormatException(String.format("Invalid MSZIP signature. Minimum number of required bytes is %d but found %d.",
                                MsCabinetUtils.CfData.MSZIP_SIGNATURE.length, compressedBytes.length));
                    }
                    if (MsCabinetUtils.CfData.MSZIP_SIGNATURE[i] != compressedBytes[i]) {
                        throw new UnsupportedCabinetFormatException(String.format("Invalid MSZIP signature. Expected byte %d of CFDATA block to be '0x%x', but found '0x%x'.",
                                (i + 1), MsCabinetUtils.CfData.MSZIP_SIGNATURE[i], compressedBytes[i]));
                    }
                }
                Log.trace(String.format("MsCabinetUtils.CfData: Data block checksum is %s. There are %d compressed and %d uncompressed bytes in this block", checksum,
                        this.compressedByteCount, this.uncompressedByteCount));
            } catch (EOFException ex) {
                throw new UnsupportedCabinetFormatException(String.format("Failed to read cabinet CFDATA, end of stream reached. Error '%s'", ex.getMessage()));
            } catch (IOException ex) {
                throw new UnsupportedCabinetFormatException(String.format("Failed to read cabinet CFDATA. Error '%s'", ex.getMessage()));
            }
        }

        public int getUncompressedByteCount() {
            return this.uncompressedByteCount;
        }

        public int getCompressedByteCount() {
            return this.compressedByteCount;
        }

        /**
         * Returns the stored array itself, signature included; the caller skips the first
         * getMsZipSignatureLength bytes when inflating.
         */
        public byte[] getCompressedDataBytes() {
            return this.compressedBytes;
        }

        public static int getMsZipSignatureLength() {
            return MSZIP_SIGNATURE.length;
        }
    }

    /**
     * Parses all records first, so a format error is found before any inflation starts, then
     * inflates the blocks in order into one array. An empty folder with a stated file size of 0
     * passes the size check and yields an empty array.
     */
    public static byte[] getUncompressedFileAsByteArray(byte[] cabinetAsByteArray) throws UnsupportedCabinetFormatException {

        byte[] uncompressedFileAsByteArray = null;

        int totalUncompressedBytesInCfDataEntries = 0;
        CfData[] cfDataEntries = null;

        // Read the MS Cabinet structures from the cabinet file
        try (DataInputStream compressedStream = new DataInputStream(new ByteArrayInputStream(cabinetAsByteArray))) {

            // Initialize the mark and save the current position of the stream
            compressedStream.mark(Integer.MAX_VALUE);

            // Each reader that rewinds returns to this mark at position 0, which makes the
            // header's offsets usable as absolute skip counts.
            final CfHeader cabinetHeader = new CfHeader(compressedStream);
            final CfFolder cabinetFolder = new CfFolder(compressedStream, cabinetHeader.getOffsetFirstCfFileEntry());
            final CfFile cabinetFile = new CfFile(compressedStream, cabinetHeader.getOffsetFirstCfFileEntry());

            cfDataEntries = new CfData[cabinetFolder.getCfDataEntryCount()];
            for (int i = 0; i < cabinetFolder.getCfDataEntryCount(); i++) {
                // Only the first block is located by offset; later ones are read where the
                // previous block ended.
                if (0 == i) {
                    cfDataEntries[i] = new CfData(compressedStream, cabinetFolder.getOffsetFirstCfDataEntry());
                } else {
                    cfDataEntries[i] = new CfData(compressedStream);
                }
                // Each block adds at most 65535 to the int total, which is then compared with the
                // file entry's 32-bit size. For example, blocks of 32768, 32768 and 4464 bytes
                // match a file size of 70000.
                totalUncompressedBytesInCfDataEntries += cfDataEntries[i].getUncompressedByteCount();
            }
            if (cabinetFile.getUncompressedFileSize() != totalUncompressedBytesInCfDataEntries) {
                throw new UnsupportedCabinetFormatException(String.format(
                        "Uncompressed file size mismatch. CFFILE entry uncompressed file size is %d.  Total CFDATA blocks uncompressed file size is %d.",
                        cabinetFile.getUncompressedFileSize(), totalUncompressedBytesInCfDataEntries));
            }
        } catch (IOException ex) {
            // The record readers convert their own IOExceptions, so only closing the stream
            // reaches this handler; UnsupportedCabinetFormatException is unchecked and passes
            // through untouched.
            throw new UnsupportedCabinetFormatException(String.format("Failed to close DataInputStream associated with cabinet. Error '%s'", ex.getMessage()));
        }

        Inflater inflator = null;

        // Process MS Cabinet Data blocks
        try (ByteArrayOutputStream overallByteArrayOutputStream = new ByteArrayOutputStream()) {

            // A 1024-byte buffer reused for every inflate call, so a larger block takes several
            // passes of the loop.
            byte byteBuffer[] = new byte[1024];
            // Nowrap mode expects raw deflate data with no zlib header or trailer, which is what
            // follows the two signature bytes.
            inflator = new Inflater(true);

            for (int i = 0; i < cfDataEntries.length; i++) {

                // Inflate the block, skipping the MSZIP signature
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(cfDataEntries[i].getUncompressedByteCount())) {

                    // For a stated length of 500 bytes, input starts at index 2 and spans 498
                    // bytes.
                    inflator.setInput(cfDataEntries[i].getCompressedDataBytes(), CfData.getMsZipSignatureLength(),
                            cfDataEntries[i].getCompressedByteCount() - CfData.getMsZipSignatureLength());

                    // The loop ends when this block's deflate stream ends, not when the stated
                    // uncompressed count is reached.
                    while (!inflator.finished()) {
                        int count = 0;
                        try {
                            count = inflator.inflate(byteBuffer);
                        } catch (DataFormatException ex) {
                            throw new UnsupportedCabinetFormatException(String.format("DataFormatException encountered when inflating buffer. Error: '%s'", ex.getMessage()));
                        }
                        // No output while more input or a dictionary is needed means the block's
                        // data ended before its deflate stream did; without this check the loop
                        // would repeat forever.
                        if (0 == count && (inflator.needsInput() || inflator.needsDictionary())) {
                            throw new UnsupportedCabinetFormatException(
                                    String.format("Unexpected end of compressed data in CFDATA block %d.", i));
                        }
                        // Caps output at the block's stated size: with a count of 3000 and 2048
                        // bytes already written, a further 1024 gives 3072 and throws before
                        // anything is written.
                        if (byteArrayOutputStream.size() + count > cfDataEntries[i].getUncompressedByteCount()) {
                            throw new UnsupportedCabinetFormatException(String.format(
                                    "Inflated data of CFDATA block %d exceeds its uncompressed byte count of %d.", i,
                                    cfDataEntries[i].getUncompressedByteCount()));
                        }
                        // The per-block copy becomes the next block's dictionary, and the overall
                        // copy becomes the method's result.
                        byteArrayOutputStream.write(byteBuffer, 0, count);
                        overallByteArrayOutputStream.write(byteBuffer, 0, count);
                    }

                    // The next block is inflated with this block's
                    // uncompressed data as its dictionary
                    if (i < (cfDataEntries.length - 1)) {
                        // Reset clears the finished state and any leftover input. Without it,
                        // finished would stay true and the next block's loop would never run. The
                        // last block skips this step because no block follows it.
                        inflator.reset();
                        inflator.setDictionary(byteArrayOutputStream.toByteArray());
                    }
                } catch (IOException ex) {
                    throw new UnsupportedCabinetFormatException(
                            String.format("Failed to close ByteArrayOutputStream associated with single MSZIP block. Error '%s'", ex.getMessage()));
                }
            }
            // Reached only after every block has inflated without an exception, so the method
            // never returns null.
            uncompressedFileAsByteArray = overallByteArrayOutputStream.toByteArray();
        } catch (IOException ex) {
            throw new UnsupportedCabinetFormatException(
                    String.format("Failed to close ByteArrayOutputStream associated with single MSZIP block. Error '%s'", ex.getMessage()));
        } finally {
            // end releases the inflater's native memory whether inflation succeeded or threw; the
            // null check covers an exception thrown before the inflater was assigned.
            if (inflator != null) {
                inflator.end();
            }
        }
        return uncompressedFileAsByteArray;
    }
}
