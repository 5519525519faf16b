/*
 * Writes JSON text straight into the character buffer of a shared JsonWriter. writeValue picks an
 * optional class discriminator and then passes this encoder to the serializer. The write and
 * element methods (writeString, writeElementPrefix, beginChild, apply and the others) then emit
 * the output. beginChild opens a nested structure, writes any pending discriminator pair as its
 * first member, and returns an encoder for the nested mode, taken from the shared modeCache array
 * (indexed by mode ordinal) when a slot is filled. writeElementPrefix emits commas, keys and
 * colons for the current mode and toggles writeAsString, and apply writes the closing token. A
 * second constructor fills only the executor-related fields, for reporting results through
 * reportResult.
 */
package app.json

import android.content.res.AssetManager
import android.os.Build
import app.meta.ClassDescriptor
import app.meta.KindFlag
import app.serialization.JsonConfiguration
import app.serialization.JsonContext
import app.serialization.TypeDiscriminator
import io.codec.Handler2
import io.codec.ValueWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import json.JsonEscapes
import json.JsonInternals
import json.WriteMode
import kotlinx.serialization.json.internal.JsonEncodingException
import serialization.Serializer
import tasks.SerializeTask
import writer.JsonWriter
import kotlin.NoWhenBranchMatchedException

class StreamingJsonEncoder : ValueWriter, Handler2 {
    /**
     * Set together with discriminatorName by writeValue; the next beginChild writes both as the
     * first key-value pair of the object and then clears both, so the pair appears once, on the
     * outermost object opened afterwards.
     */
    var typeName: String? = null
    /**
     * When true, numbers and booleans go through writeString and come out quoted;
     * writeElementPrefix sets it for map keys and clears it for map values.
     */
    var writeAsString = false
    lateinit var composer: JsonWriter
    lateinit var json: JsonContext
    var discriminatorName: String? = null
    lateinit var jsonConfig: JsonConfiguration
    lateinit var mode: WriteMode
    /**
     * Shared by every encoder built from the same array; beginChild checks the slot at the new
     * mode's ordinal before constructing a fresh encoder.
     */
    var modeCache: Array<StreamingJsonEncoder?>? = null

    // Fields used when the instance writes a profile from the assets
    lateinit var executor: Executor
    lateinit var callback: ResultCallback
    var apkName: String? = null
    lateinit var profileFile: File
    /**
     * Chosen from the SDK level in the second constructor: 31 or above gives API_31, exactly 30
     * gives API_30, anything lower stays null (e.g. 29 gives null).
     */
    var desiredVersion: Serializable? = null

    constructor(
            composer: JsonWriter,
            json: JsonContext,
            mode: WriteMode,
            modeReuseCache: Array<StreamingJsonEncoder?>?
    ) {
        this.composer = composer
        this.json = json
        this.mode = mode
        this.modeCache = modeReuseCache
        this.jsonConfig = json.configuration
        // Each encoder owns the cache slot at its own mode's ordinal.
        val reuseMode = mode.ordinal
        if (modeReuseCache != null) {
            val cached = modeReuseCache[reuseMode]
            if (cached != null || cached !== this) {
                modeReuseCache[reuseMode] = this
            }
        }
    }

    /**
     * Initialises only the executor-related fields; composer, json, mode and jsonConfig stay unset
     * lateinit properties, so calling any write method on an instance built this way throws
     * UninitializedPropertyAccessException.
     */
    constructor(manager: AssetManager, executor: Executor, callback: ResultCallback, apkName: String?, profileFile: File) {
        writeAsString = false
        this.executor = executor
        this.callback = callback
        this.apkName = apkName
        this.profileFile = profileFile
        val sdk = Build.VERSION.SDK_INT
        desiredVersion = if (sdk >= 31) ProfileVersions.API_31 else if (sdk != 30) null else ProfileVersions.API_30
    }

    /**
     * Ignores writeAsString, so null is never quoted.
     */
    override fun writeNull() {
        composer.buffer.append("null")
    }

    override fun writeDouble(value: Double) {
        if (writeAsString) {
            writeString(value.toString())
        } else {
            composer.buffer.append(value.toString())
        }
        // The check runs after the value has been appended, so the current output quoted in the
        // exception already ends with the text such as NaN or Infinity.
        if (!jsonConfig.allowSpecialFloatingPointValues && (value.isInfinite() || value.isNaN())) {
            val output = composer.buffer.toString()
            throw JsonEncodingException("Unexpected special floating-point value " + value
                    + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: "
                    + JsonInternals.shortenOutput(output, -1))
        }
    }

    override fun writeBoolean(value: Boolean) {
        if (writeAsString) {
            writeString(value.toString())
        } else {
            composer.buffer.append(value.toString())
        }
    }

    override fun writeValue(serializer: Serializer, value: Any?) {
        val config = json.configuration
        // Only discriminator mode ordinal 1 yields a name, and only for CLASS or OBJECT
        // descriptors; a TypeDiscriminator annotation on the descriptor overrides
        // config.classDiscriminator. Ordinals 0 and 2 write no discriminator.
        val requiredDiscriminator = when (config.discriminatorMode.ordinal) {
            0 -> null
            1 -> {
                val elementKind = serializer.getDescriptor().getKind()
                if (elementKind == KindFlag.CLASS || elementKind == KindFlag.OBJECT) {
                    val descriptor = serializer.getDescriptor()
                    val tDiscr = descriptor.getAnnotations().firstOrNull { it is TypeDiscriminator } as TypeDiscriminator?
                    tDiscr?.discriminator() ?: config.classDiscriminator
                } else {
                    null
                }
            }
            2 -> null
            else -> throw NoWhenBranchMatchedException()
        }
        // The discriminator is held rather than written here, because it must land inside the
        // braces that beginChild writes when the serializer opens the object.
        if (requiredDiscriminator != null) {
            discriminatorName = requiredDiscriminator
            typeName = serializer.getDescriptor().getSerialName()
        }
        serializer.serialize(this, value)
    }

    /**
     * Unlike handle, writes the key or separator even for a null value.
     */
    fun encodeSerializableElement(
            descriptor: ClassDescriptor,
            index: Int,
            serializer: Serializer,
            value: Any?
    ) {
        writeElementPrefix(descriptor, index)
        writeValue(serializer, value)
    }

    override fun accepts(descriptor: ClassDescriptor): Boolean  = (false)

    /**
     * With explicitNulls off, a null value writes nothing at all, neither key nor comma, so the
     * element is absent from the output; for a non-nullable serializer a null value is written as
     * a literal null instead of being passed on.
     */
    override fun handle(descriptor: ClassDescriptor, index: Int, serializer: Serializer, value: Any?) {
        if (value == null && !jsonConfig.explicitNulls) return
        writeElementPrefix(descriptor, index)
        if (serializer.getDescriptor().isNullable()) {
            writeValue(serializer, value)
        } else {
            if (value == null) {
                writeNull()
            } else {
                writeValue(serializer, value)
            }
        }
    }

    override fun writeInt(value: Int) {
        if (writeAsString) writeString(value.toString()) else composer.buffer.append(value.toString())
    }

    override fun writeLong(value: Long) {
        if (writeAsString) writeString(value.toString()) else composer.buffer.append(value.toString())
    }

    // Writes the value quoted, escaping characters marked in JsonEscapes
    override fun writeString(value: String) {
        val buffer = composer.buffer
        // Room is reserved at the current end for the whole value plus two quotes, because the
        // fast path writes directly into chars.
        buffer.ensureCapacity(buffer.length, value.length + 2)
        val chars = buffer.chars
        val start = buffer.length
        val first = start + 1
        chars[start] = '"'
        val length = value.length
        // Fast path: the whole value is copied after the opening quote, then scanned; only if a
        // character needs escaping does the slow path below rewrite from that character onward.
        value.toCharArray(chars, first, 0, length)
        val end = length + first
        var index = first
        while (index < end) {
            val ch = chars[index]
            val markers = JsonEscapes.escapeMarkers
            // A character needs no escape when its code lies beyond the marker table or its marker
            // is zero.
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                index++
                continue
            }
            val valueLength = value.length
            // index - first converts the buffer position of the first flagged character back to
            // its position in value, since up to there each source character took exactly one
            // buffer slot; e.g. for value a"b the quote sits at first + 1, so copying restarts at
            // sourceIndex 1 and overwrites the raw copy.
            for (sourceIndex in index - first until valueLength) {
                buffer.ensureCapacity(index, 2)
                val charAt = value[sourceIndex]
                val escapeMarkers = JsonEscapes.escapeMarkers
                if (charAt.code < escapeMarkers.size) {
                    val marker = escapeMarkers[charAt.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 means the replacement comes whole from escapeStrings; any other
                        // nonzero marker is itself the character written after a backslash, giving
                        // a two-character escape.
                        if (marker.toInt() == 1) {
                            val escaped = JsonEscapes.escapeStrings[charAt.code]!!
                            buffer.ensureCapacity(index, escaped.length)
                            escaped.toCharArray(buffer.chars, index, 0, escaped.length)
                            index += escaped.length
                            buffer.length = index
                            continue
                        }
                        val target = buffer.chars
                        target[index] = '\\'
                        target[index + 1] = marker.toInt().toChar()
                        index += 2
                        buffer.length = index
                        continue
                    }
                    buffer.chars[index] = charAt
                    index++
                } else {
                    buffer.chars[index] = charAt
                    index++
                }
            }
            // The slow path writes its own closing quote and returns, so the fast-path closing
            // step is skipped.
            buffer.ensureCapacity(index, 1)
            buffer.chars[index] = '"'
            buffer.length = index + 1
            return
        }
        chars[end] = '"'
        buffer.length = end + 1
    }

    /**
     * Writes the opening token of the descriptor's mode and resets writingFirst so the first
     * element gets no leading comma.
     */
    override fun beginChild(descriptor: ClassDescriptor): Handler2 {

        val newMode = JsonInternals.selectMode(descriptor, json)

        composer.write(newMode.begin)
        composer.writingFirst = true

        discriminatorName?.let { discriminator ->
            val effectiveName = typeName ?: descriptor.getSerialName()
            composer.beginItem()

            writeString(discriminator)
            composer.write(':')
            writeString(effectiveName)
            typeName = null
            discriminatorName = null
        }

        // The same mode reuses this encoder with its current state; otherwise the cached or new
        // encoder shares the same composer and cache.
        if (mode == newMode) return this
        return modeCache?.get(newMode.ordinal)
                ?: StreamingJsonEncoder(composer, json, newMode, modeCache)
    }

    // Mode ordinals: 1 list, 2 map, 3 key and value pair, others object
    fun writeElementPrefix(descriptor: ClassDescriptor, index: Int) {
        when (mode.ordinal) {
            1 -> {
                if (!composer.writingFirst) composer.write(',')
                composer.beginItem()
            }
            2 -> {
                if (composer.writingFirst) {
                    // The first element of a map is written as a key
                    writeAsString = true
                    composer.beginItem()
                } else {
                    if (index % 2 == 0) {
                        composer.write(',')
                        composer.beginItem()
                        writeAsString = true
                    } else {
                        composer.write(':')
                        composer.space()
                        writeAsString = false
                    }
                }
            }
            3 -> {
                if (index == 0) {
                    writeAsString = true
                }
                if (index == 1) {
                    composer.write(',')
                    composer.space()
                    writeAsString = false
                }
            }
            else -> {
                if (!composer.writingFirst) composer.write(',')
                composer.beginItem()
                val strategy = JsonInternals.namingStrategy(descriptor, json)
                // The element name, as the naming strategy transforms it when one is configured, is
                // written as the key
                val name = descriptor.getElementName(index)
                writeString(strategy?.serialNameForJson(descriptor, index, name) ?: name)
                composer.write(':')
                composer.space()
            }
        }
    }

    fun encodeLongElement(descriptor: ClassDescriptor, index: Int, value: Long) {
        writeElementPrefix(descriptor, index)
        writeLong(value)
    }

    fun encodeStringElement(descriptor: ClassDescriptor, index: Int, value: String) {
        writeElementPrefix(descriptor, index)
        writeString(value)
    }

    /**
     * Clearing writingFirst on the shared composer makes the parent's next element prefix write a
     * comma after this closed structure.
     */
    override fun apply(descriptor: ClassDescriptor) {
        composer.writingFirst = false
        composer.write(mode.end)
    }

    /**
     * A missing asset yields null instead of an exception; other IOExceptions from opening
     * propagate to the caller.
     */
    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, name: String): FileInputStream? {
        try {
            return manager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null) {
                message.contains("compressed")
            }
            return null
        }
    }

    /**
     * Wraps this instance, the code and the payload in a SerializeTask and hands it to executor
     * rather than running it on the caller.
     */
    fun reportResult(code: Int, payload: Serializable?) {
        executor.execute(SerializeTask(this, code, payload, 2))
    }

}
