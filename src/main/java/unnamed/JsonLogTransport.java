/*
 * Sends log requests as encoded events through the transport runtime. The constructor initializes
 * the runtime, gets a factory for the default destination and wraps sender creation in a
 * LazyProvider. send clears both enabled flags on the dispatcher's InfoTipViews and snapshots it
 * into the request holder. It then encodes a LogRequest with the encoders InAppMessageParser
 * registers and sends the bytes at VERY_LOW priority.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class JsonLogTransport implements EventTransport {

    public final LoggingOptions logger;
    public final LazyProvider encoder;

    public JsonLogTransport(Context context, final LoggingOptions logger) {
        this.logger = logger;
        TransportDestination destination = TransportDestination.DEFAULT;
        // initialize runs before getInstance, so the factory comes from a runtime set up with this
        // context.
        TransportRuntime.initialize(context);
        final TransportFactory transportFactory = TransportRuntime.getInstance().newFactory(destination);
        if (TransportDestination.SUPPORTED_ENCODINGS.contains(new TransportEncoding("json"))) {
            new LazyProvider(new SdkTransportProvider(transportFactory, 0));
        }
        // The sender is created inside the LazyProvider, so no sender exists until the first send
        // calls get.
        this.encoder = new LazyProvider(new SdkTransportProvider(transportFactory, 1));
    }

    @Override
    public final void send(TaskDispatcher2 taskDispatcher2) {
        LoggingOptions options = this.logger;
        // getClass acts as a null check: a null logger throws NullPointerException before any
        // other work is done.
        options.getClass();
        TransportSender transportSender = (TransportSender) this.encoder.get();
        options.getClass();
        InAppMessageParser inAppMessageParser = InAppMessageParser.instance;
        ConfigHolder requestHolder = (ConfigHolder) taskDispatcher2.primary;
        ((InfoTipViews) taskDispatcher2.secondary).enabled = false;
        InfoTipViews infoTipViews = (InfoTipViews) taskDispatcher2.secondary;
        infoTipViews.enabledFlag = Boolean.FALSE;
        requestHolder.first = new InfoSnapshot(infoTipViews);
        try {
            ChainConfig.ensureInitialized();
            LogRequest logRequest = new LogRequest(requestHolder);
            ConfigHolder encoderConfig = new ConfigHolder(3);
            inAppMessageParser.registerEncoders(encoderConfig);
            // The encoder maps are copied, so the encoding context works on its own maps rather
            // than encoderConfig's.
            HashMap objectEncoders = new HashMap((HashMap) encoderConfig.first);
            HashMap valueEncoders = new HashMap((HashMap) encoderConfig.second);
            FallbackEncoder fallbackEncoder = (FallbackEncoder) encoderConfig.third;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                ProtoEncoderContext encoderContext = new ProtoEncoderContext(byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder);
                BaseEncoder objectEncoder = (ExtensionMarker) objectEncoders.get(LogRequest.class);
                if (objectEncoder == null) {
                    throw new EncoderException("No encoder for ".concat(String.valueOf(LogRequest.class)));
                }
                objectEncoder.encode(logRequest, encoderContext);
            } catch (IOException unused) {
            }
            // An IOException during encoding was ignored above, so this array holds whatever was
            // written before it, possibly nothing, and that is still sent.
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            transportSender.send(new LogEvent(byteArray, EventPriority.VERY_LOW, null), new ErrorLogger(19));
        } catch (UnsupportedEncodingException e) {
            // An unsupported-encoding failure is rethrown unchecked, so send declares no checked
            // exception.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }
}
