package datastore;

import androidx.datastore.core.CorruptionException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface defining how to read and write typed data to a stream.
 */
public interface Serializer {

    /**
     * @return The default value of the data.
     */
    Object getDefaultValue();

    /**
     * Reads the data from stream.
     *
     * @param input The stream to read the data from.
     * @return The deserialized read value from the stream.
     * @throws CorruptionException if the bytes in the input cannot be deserialized.
     */
    Object readFrom(InputStream input, kotlin.coroutines.Continuation continuation) throws CorruptionException;


    /**
     * Writes data to stream.
     *
     * @param t The data to write.
     * @param output The stream to write the data to.
     */
    Object writeTo(Object t, OutputStream output, kotlin.coroutines.Continuation continuation);
}
