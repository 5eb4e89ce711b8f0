/*
 * Records voice resume audio from the microphone as raw 16 kHz mono 16-bit PCM, one file per
 * start–stop pair, and joins the files into one WAV file. The single shared instance keeps the
 * segment list and the recording folder across pages until release. startRecord opens an
 * AudioRecord and a background thread that writes each read to the current segment while
 * isRecording stays true. stopRecord clears the flag, waits for that thread, then stops and frees
 * the recorder. mergeAndCompress writes a 44-byte WAV header followed by every existing segment in
 * recording order.
 */
package dorvovia.app1111.view.newResume.ai_import

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

/**
 * 語音履歷的錄音：每次開始到停止錄成一段 PCM（16 kHz、單聲道、16 位元），
 * 上傳前把各段依序合併成一個 WAV 檔。
 */
class VoiceResumeAudioRecordUtil private constructor() {

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val DIR_NAME = "voice_resume"

        @JvmStatic
        val INSTANCE: VoiceResumeAudioRecordUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VoiceResumeAudioRecordUtil() }
    }

    private val segments = mutableListOf<File>()
    private var recordDir: File? = null
    private var audioRecord: AudioRecord? = null
    private var recordThread: Thread? = null

    /**
     * The flag is volatile because the recording thread polls it while the UI thread changes it.
     */
    @Volatile
    var isRecording = false
        private set

    /** 開始錄一段；需先取得錄音權限 */
    @SuppressLint("MissingPermission")
    fun startRecord(context: Context): Boolean {
        // A second start while recording does nothing and reports success.
        if (isRecording) return true
        val dir = File(context.cacheDir, DIR_NAME).apply { mkdirs() }
        recordDir = dir
        // The buffer is at least 16000 bytes, which is half a second at 32000 bytes per second; a
        // negative error result from getMinBufferSize also becomes 16000.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING).coerceAtLeast(SAMPLE_RATE)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
        // A recorder that failed to initialize is released at once, and no segment is added.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            return false
        }
        // Segment names follow the list size, so they run segment_0, segment_1 and so on until
        // release clears the list.
        val segment = File(dir, "segment_${segments.size}.pcm")
        segments += segment
        audioRecord = record
        // The flag is set before the thread starts so that its loop does not exit at once.
        isRecording = true
        record.startRecording()
        recordThread = Thread {
            val buffer = ByteArray(bufferSize)
            FileOutputStream(segment).use { out ->
                while (isRecording) {
                    val read = record.read(buffer, 0, buffer.size)
                    if (read > 0) out.write(buffer, 0, read)
                }
            }
        }.apply { start() }
        return true
    }

    /** 停止目前這一段 */
    fun stopRecord() {
        if (!isRecording) return
        // The join comes before stop and release: the thread must leave its read loop and close
        // the segment file before the recorder is freed.
        isRecording = false
        recordThread?.join()
        recordThread = null
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
    }

    /** 是否已有錄到聲音的片段 */
    fun checkAnySegment(): Boolean = segments.any { it.exists() && it.length() > 0 }

    /** 各段依序合併成 <uuid>.wav */
    fun mergeAndCompress(uuid: String): File {
        // Stopping first closes the last segment, so its length is final before the header is
        // sized.
        stopRecord()
        // Throws if no segment has been started since the last release.
        val dir = recordDir ?: throw IllegalStateException("no recording")
        val output = File(dir, "$uuid.wav")
        // The header needs the total PCM length up front, so it is summed from the segment files.
        val dataSize = segments.filter { it.exists() }.sumOf { it.length() }
        FileOutputStream(output).use { out ->
            out.write(wavHeader(dataSize))
            segments.filter { it.exists() }.forEach { segment -> segment.inputStream().use { it.copyTo(out) } }
        }
        return output
    }

    /** WAV 檔的秒數 */
    fun getAudioDurationSec(file: File): Int {
        // Duration is PCM bytes divided by 32000 bytes per second, rounded down: a file of 44 +
        // 320000 bytes gives 10 seconds.
        val dataSize = RandomAccessFile(file, "r").use { it.length() - 44 }
        return (dataSize / (SAMPLE_RATE * 2)).toInt()
    }

    /** 停止錄音並刪除所有片段與合併檔 */
    fun release(context: Context) {
        stopRecord()
        segments.clear()
        File(context.cacheDir, DIR_NAME).deleteRecursively()
        recordDir = null
    }

    private fun wavHeader(dataSize: Long): ByteArray {
        val byteRate = SAMPLE_RATE * 2
        fun int(value: Long) = byteArrayOf(
            (value and 0xff).toByte(), (value shr 8 and 0xff).toByte(),
            (value shr 16 and 0xff).toByte(), (value shr 24 and 0xff).toByte()
        )
        fun short(value: Int) = byteArrayOf((value and 0xff).toByte(), (value shr 8 and 0xff).toByte())
        // This is the standard little-endian RIFF/WAVE PCM header: chunk size 36 plus data, format
        // 1, one channel, 16000 Hz, 32000 bytes per second, block align 2, 16 bits, then the data
        // length, 44 bytes in all.
        return "RIFF".toByteArray() + int(36 + dataSize) + "WAVE".toByteArray() +
            "fmt ".toByteArray() + int(16) + short(1) + short(1) + int(SAMPLE_RATE.toLong()) +
            int(byteRate.toLong()) + short(2) + short(16) + "data".toByteArray() + int(dataSize)
    }
}
