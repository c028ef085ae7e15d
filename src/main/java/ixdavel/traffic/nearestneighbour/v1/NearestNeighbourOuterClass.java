package ixdavel.traffic.nearestneighbour.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class NearestNeighbourOuterClass {
    private NearestNeighbourOuterClass() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public enum UpdateType
            implements com.google.protobuf.Internal.EnumLite {
        Added(0),
        Updated(1),
        Removed(2),
        UNRECOGNIZED(-1),
        ;

        public static final int Added_VALUE = 0;
        public static final int Removed_VALUE = 2;
        public static final int Updated_VALUE = 1;
        private static final com.google.protobuf.Internal.EnumLiteMap<UpdateType> internalValueMap =
                new Internal.EnumLiteMap<UpdateType>() {
                    @Override
                    public UpdateType findValueByNumber(int number) {
                        return UpdateType.forNumber(number);
                    }
                };

        private final int value;

        UpdateType(int value) {
            this.value = value;
        }

        @Deprecated
        public static UpdateType valueOf(int value) {
            return forNumber(value);
        }

        public static UpdateType forNumber(int value) {
            switch (value) {
                case 0: {
                    return Added;
                }
                case 1: {
                    return Updated;
                }
                case 2: {
                    return Removed;
                }
                default: {
                    return null;
                }
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<UpdateType> internalGetValueMap() {
            return internalValueMap;
        }

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return UpdateTypeVerifier.INSTANCE;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        private static final class UpdateTypeVerifier implements com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new UpdateTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                return UpdateType.forNumber(number) != null;
            }
        }
    }

    public interface UpdateResponseOrBuilder
            extends
            MessageLiteOrBuilder {
        List<Long> getPartitionsList();

        int getPartitionsCount();

        long getPartitions(int index);

        long getTimestampMs();

        List<LivePosition> getLivePositionsList();

        LivePosition getLivePositions(int index);

        int getLivePositionsCount();

        boolean hasClientLocationPublishInterval();

        Duration getClientLocationPublishInterval();
    }

    public static final class UpdateResponse
            extends GeneratedMessageLite<UpdateResponse, UpdateResponse.Builder>
            implements UpdateResponseOrBuilder {
        public static final int CLIENT_LOCATION_PUBLISH_INTERVAL_FIELD_NUMBER = 4;
        public static final int LIVE_POSITIONS_FIELD_NUMBER = 3;
        public static final int PARTITIONS_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_MS_FIELD_NUMBER = 2;
        private static final UpdateResponse DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<UpdateResponse> PARSER;

        static {
            DEFAULT_INSTANCE = new UpdateResponse();
            GeneratedMessageLite.registerDefaultInstance(UpdateResponse.class, DEFAULT_INSTANCE);
        }

        private int bitField0_;
        private Duration clientLocationPublishInterval_;
        private long timestampMs_;
        private com.google.protobuf.Internal.LongList partitions_ = emptyLongList();
        private int partitionsMemoizedSerializedSize = -1;
        private com.google.protobuf.Internal.ProtobufList<LivePosition> livePositions_ = emptyProtobufList();

        private UpdateResponse() {
        }

        public static UpdateResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<UpdateResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static UpdateResponse parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateResponse parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UpdateResponse parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UpdateResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UpdateResponse prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public List<Long> getPartitionsList() {
            return partitions_;
        }

        @Override
        public int getPartitionsCount() {
            return partitions_.size();
        }

        @Override
        public long getPartitions(int index) {
            return partitions_.getLong(index);
        }

        private void ensurePartitionsIsMutable() {
            com.google.protobuf.Internal.LongList tmp = partitions_;

            if (!tmp.isModifiable()) {
                partitions_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setPartitions(int index, long value) {
            ensurePartitionsIsMutable();
            partitions_.setLong(index, value);
        }

        private void addPartitions(long value) {
            ensurePartitionsIsMutable();
            partitions_.addLong(value);
        }

        private void addAllPartitions(Iterable<? extends Long> values) {
            ensurePartitionsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, partitions_);
        }

        private void clearPartitions() {
            partitions_ = emptyLongList();
        }

        @Override
        public long getTimestampMs() {
            return timestampMs_;
        }

        private void setTimestampMs(long value) {
            timestampMs_ = value;
        }

        private void clearTimestampMs() {
            timestampMs_ = 0L;
        }

        @Override
        public List<LivePosition> getLivePositionsList() {
            return livePositions_;
        }

        public List<? extends LivePositionOrBuilder> getLivePositionsOrBuilderList() {
            return livePositions_;
        }

        @Override
        public int getLivePositionsCount() {
            return livePositions_.size();
        }

        @Override
        public LivePosition getLivePositions(int index) {
            return livePositions_.get(index);
        }

        public LivePositionOrBuilder getLivePositionsOrBuilder(int index) {
            return livePositions_.get(index);
        }

        private void ensureLivePositionsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<LivePosition> tmp = livePositions_;

            if (!tmp.isModifiable()) {
                livePositions_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setLivePositions(int index, LivePosition value) {
            value.getClass();
            ensureLivePositionsIsMutable();
            livePositions_.set(index, value);
        }

        private void addLivePositions(LivePosition value) {
            value.getClass();
            ensureLivePositionsIsMutable();
            livePositions_.add(value);
        }

        private void addLivePositions(int index, LivePosition value) {
            value.getClass();
            ensureLivePositionsIsMutable();
            livePositions_.add(index, value);
        }

        private void addAllLivePositions(Iterable<? extends LivePosition> values) {
            ensureLivePositionsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, livePositions_);
        }

        private void clearLivePositions() {
            livePositions_ = emptyProtobufList();
        }

        private void removeLivePositions(int index) {
            ensureLivePositionsIsMutable();
            livePositions_.remove(index);
        }

        @Override
        public boolean hasClientLocationPublishInterval() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public Duration getClientLocationPublishInterval() {
            Duration result = clientLocationPublishInterval_;
            return result == null ? Duration.getDefaultInstance() : result;
        }

        private void setClientLocationPublishInterval(Duration value) {
            value.getClass();
            clientLocationPublishInterval_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergeClientLocationPublishInterval(Duration value) {
            value.getClass();
            if (clientLocationPublishInterval_ != null &&
                    clientLocationPublishInterval_ != Duration.getDefaultInstance()) {
                clientLocationPublishInterval_ = Duration.newBuilder(clientLocationPublishInterval_).mergeFrom(
                        value)
                                                         .buildPartial();
            }
            else {
                clientLocationPublishInterval_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearClientLocationPublishInterval() {
            clientLocationPublishInterval_ = null;
            bitField0_ &= ~0x00000001;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UpdateResponse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "partitions_",
                            "timestampMs_",
                            "livePositions_",
                            LivePosition.class,
                            "clientLocationPublishInterval_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0002\u0000\u0001&\u0002\u0002\u0003" +
                                    "\u001b\u0004\u1009\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<UpdateResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (UpdateResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<UpdateResponse, Builder>
                implements UpdateResponseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public List<Long> getPartitionsList() {
                return Collections.unmodifiableList(instance.getPartitionsList());
            }

            @Override
            public int getPartitionsCount() {
                return instance.getPartitionsCount();
            }

            @Override
            public long getPartitions(int index) {
                return instance.getPartitions(index);
            }

            public Builder setPartitions(int index, long value) {
                copyOnWrite();
                instance.setPartitions(index, value);
                return this;
            }

            public Builder addPartitions(long value) {
                copyOnWrite();
                instance.addPartitions(value);
                return this;
            }

            public Builder addAllPartitions(Iterable<? extends Long> values) {
                copyOnWrite();
                instance.addAllPartitions(values);
                return this;
            }

            public Builder clearPartitions() {
                copyOnWrite();
                instance.clearPartitions();
                return this;
            }

            @Override
            public long getTimestampMs() {
                return instance.getTimestampMs();
            }

            public Builder setTimestampMs(long value) {
                copyOnWrite();
                instance.setTimestampMs(value);
                return this;
            }

            public Builder clearTimestampMs() {
                copyOnWrite();
                instance.clearTimestampMs();
                return this;
            }

            @Override
            public List<LivePosition> getLivePositionsList() {
                return Collections.unmodifiableList(instance.getLivePositionsList());
            }

            @Override
            public int getLivePositionsCount() {
                return instance.getLivePositionsCount();
            }

            @Override
            public LivePosition getLivePositions(int index) {
                return instance.getLivePositions(index);
            }

            public Builder setLivePositions(
                    int index,
                    LivePosition value
            ) {
                copyOnWrite();
                instance.setLivePositions(index, value);
                return this;
            }

            public Builder setLivePositions(
                    int index,
                    LivePosition.Builder builderForValue
            ) {
                copyOnWrite();
                instance.setLivePositions(index, builderForValue.build());
                return this;
            }

            public Builder addLivePositions(LivePosition value) {
                copyOnWrite();
                instance.addLivePositions(value);
                return this;
            }

            public Builder addLivePositions(
                    int index,
                    LivePosition value
            ) {
                copyOnWrite();
                instance.addLivePositions(index, value);
                return this;
            }

            public Builder addLivePositions(LivePosition.Builder builderForValue) {
                copyOnWrite();
                instance.addLivePositions(builderForValue.build());
                return this;
            }

            public Builder addLivePositions(
                    int index,
                    LivePosition.Builder builderForValue
            ) {
                copyOnWrite();
                instance.addLivePositions(index, builderForValue.build());
                return this;
            }

            public Builder addAllLivePositions(Iterable<? extends LivePosition> values) {
                copyOnWrite();
                instance.addAllLivePositions(values);
                return this;
            }

            public Builder clearLivePositions() {
                copyOnWrite();
                instance.clearLivePositions();
                return this;
            }

            public Builder removeLivePositions(int index) {
                copyOnWrite();
                instance.removeLivePositions(index);
                return this;
            }

            @Override
            public boolean hasClientLocationPublishInterval() {
                return instance.hasClientLocationPublishInterval();
            }

            @Override
            public Duration getClientLocationPublishInterval() {
                return instance.getClientLocationPublishInterval();
            }

            public Builder setClientLocationPublishInterval(Duration value) {
                copyOnWrite();
                instance.setClientLocationPublishInterval(value);
                return this;
            }

            public Builder setClientLocationPublishInterval(Duration.Builder builderForValue) {
                copyOnWrite();
                instance.setClientLocationPublishInterval(builderForValue.build());
                return this;
            }

            public Builder mergeClientLocationPublishInterval(Duration value) {
                copyOnWrite();
                instance.mergeClientLocationPublishInterval(value);
                return this;
            }

            public Builder clearClientLocationPublishInterval() {
                copyOnWrite();
                instance.clearClientLocationPublishInterval();
                return this;
            }
        }
    }

    public interface SpeedOrBuilder
            extends
            MessageLiteOrBuilder {
        double getMetersPerSecond();
    }

    public static final class Speed
            extends GeneratedMessageLite<Speed, Speed.Builder>
            implements SpeedOrBuilder {
        public static final int METERS_PER_SECOND_FIELD_NUMBER = 1;
        private static final Speed DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<Speed> PARSER;

        static {
            DEFAULT_INSTANCE = new Speed();
            GeneratedMessageLite.registerDefaultInstance(Speed.class, DEFAULT_INSTANCE);
        }

        private double metersPerSecond_;

        private Speed() {
        }

        public static Speed getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<Speed> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Speed parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Speed parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Speed parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Speed parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Speed parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Speed parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Speed parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Speed parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Speed parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Speed parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Speed parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Speed parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Speed prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public double getMetersPerSecond() {
            return metersPerSecond_;
        }

        private void setMetersPerSecond(double value) {
            metersPerSecond_ = value;
        }

        private void clearMetersPerSecond() {
            metersPerSecond_ = 0D;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Speed();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "metersPerSecond_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Speed> parser = PARSER;
                    if (parser == null) {
                        synchronized (Speed.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Speed, Builder>
                implements SpeedOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public double getMetersPerSecond() {
                return instance.getMetersPerSecond();
            }

            public Builder setMetersPerSecond(double value) {
                copyOnWrite();
                instance.setMetersPerSecond(value);
                return this;
            }

            public Builder clearMetersPerSecond() {
                copyOnWrite();
                instance.clearMetersPerSecond();
                return this;
            }
        }
    }

    public interface NotifyResponseOrBuilder
            extends
            MessageLiteOrBuilder {
        String getSenderId();

        ByteString getSenderIdBytes();
    }

    public static final class NotifyResponse
            extends GeneratedMessageLite<NotifyResponse, NotifyResponse.Builder>
            implements NotifyResponseOrBuilder {
        public static final int SENDER_ID_FIELD_NUMBER = 1;
        private static final NotifyResponse DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<NotifyResponse> PARSER;

        static {
            DEFAULT_INSTANCE = new NotifyResponse();
            GeneratedMessageLite.registerDefaultInstance(
                    NotifyResponse.class,
                    DEFAULT_INSTANCE
            );
        }

        private String senderId_ = "";

        private NotifyResponse() {
        }

        public static NotifyResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<NotifyResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static NotifyResponse parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NotifyResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotifyResponse parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NotifyResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotifyResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NotifyResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotifyResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifyResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NotifyResponse parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifyResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NotifyResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifyResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NotifyResponse prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public String getSenderId() {
            return senderId_;
        }

        @Override
        public ByteString getSenderIdBytes() {
            return ByteString.copyFromUtf8(senderId_);
        }

        private void setSenderId(String value) {
            value.getClass();
            senderId_ = value;
        }

        private void clearSenderId() {
            senderId_ = getDefaultInstance().getSenderId();
        }

        private void setSenderIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            senderId_ = value.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NotifyResponse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "senderId_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<NotifyResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (NotifyResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<NotifyResponse, Builder>
                implements NotifyResponseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getSenderId() {
                return instance.getSenderId();
            }

            @Override
            public ByteString getSenderIdBytes() {
                return instance.getSenderIdBytes();
            }

            public Builder setSenderId(String value) {
                copyOnWrite();
                instance.setSenderId(value);
                return this;
            }

            public Builder clearSenderId() {
                copyOnWrite();
                instance.clearSenderId();
                return this;
            }

            public Builder setSenderIdBytes(ByteString value) {
                copyOnWrite();
                instance.setSenderIdBytes(value);
                return this;
            }
        }
    }

    public interface NotifyRequestOrBuilder
            extends
            MessageLiteOrBuilder {
        String getSenderId();

        ByteString getSenderIdBytes();

        String getRecipientId();

        ByteString getRecipientIdBytes();
    }

    public static final class NotifyRequest
            extends GeneratedMessageLite<NotifyRequest, NotifyRequest.Builder>
            implements NotifyRequestOrBuilder {
        public static final int RECIPIENT_ID_FIELD_NUMBER = 2;
        public static final int SENDER_ID_FIELD_NUMBER = 1;
        private static final NotifyRequest DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<NotifyRequest> PARSER;

        static {
            DEFAULT_INSTANCE = new NotifyRequest();
            GeneratedMessageLite.registerDefaultInstance(NotifyRequest.class, DEFAULT_INSTANCE);
        }

        private String senderId_ = "";
        private String recipientId_ = "";

        private NotifyRequest() {
        }

        public static NotifyRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<NotifyRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static NotifyRequest parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NotifyRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotifyRequest parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NotifyRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotifyRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NotifyRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotifyRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifyRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NotifyRequest parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifyRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NotifyRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifyRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NotifyRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public String getSenderId() {
            return senderId_;
        }

        @Override
        public ByteString getSenderIdBytes() {
            return ByteString.copyFromUtf8(senderId_);
        }

        private void setSenderId(String value) {
            value.getClass();
            senderId_ = value;
        }

        private void clearSenderId() {
            senderId_ = getDefaultInstance().getSenderId();
        }

        private void setSenderIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            senderId_ = value.toStringUtf8();
        }

        @Override
        public String getRecipientId() {
            return recipientId_;
        }

        @Override
        public ByteString getRecipientIdBytes() {
            return ByteString.copyFromUtf8(recipientId_);
        }

        private void setRecipientId(String value) {
            value.getClass();
            recipientId_ = value;
        }

        private void clearRecipientId() {
            recipientId_ = getDefaultInstance().getRecipientId();
        }

        private void setRecipientIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            recipientId_ = value.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NotifyRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "senderId_",
                            "recipientId_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<NotifyRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (NotifyRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<NotifyRequest, Builder>
                implements NotifyRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getSenderId() {
                return instance.getSenderId();
            }

            @Override
            public ByteString getSenderIdBytes() {
                return instance.getSenderIdBytes();
            }

            public Builder setSenderId(String value) {
                copyOnWrite();
                instance.setSenderId(value);
                return this;
            }

            public Builder clearSenderId() {
                copyOnWrite();
                instance.clearSenderId();
                return this;
            }

            public Builder setSenderIdBytes(ByteString value) {
                copyOnWrite();
                instance.setSenderIdBytes(value);
                return this;
            }

            @Override
            public String getRecipientId() {
                return instance.getRecipientId();
            }

            @Override
            public ByteString getRecipientIdBytes() {
                return instance.getRecipientIdBytes();
            }

            public Builder setRecipientId(String value) {
                copyOnWrite();
                instance.setRecipientId(value);
                return this;
            }

            public Builder clearRecipientId() {
                copyOnWrite();
                instance.clearRecipientId();
                return this;
            }

            public Builder setRecipientIdBytes(ByteString value) {
                copyOnWrite();
                instance.setRecipientIdBytes(value);
                return this;
            }
        }
    }

    public interface NearestNeighbourRequestOrBuilder
            extends
            MessageLiteOrBuilder {
        List<Location> getTrailList();

        Location getTrail(int index);

        int getTrailCount();

        boolean hasRadius();

        Length getRadius();

        boolean hasForecast();

        Duration getForecast();

        int getNumberOfNeighbours();

        String getSoftwareId();

        ByteString getSoftwareIdBytes();

        String getApplicationId();

        ByteString getApplicationIdBytes();

        String getSessionId();

        ByteString getSessionIdBytes();
    }

    public static final class NearestNeighbourRequest
            extends GeneratedMessageLite<NearestNeighbourRequest, NearestNeighbourRequest.Builder>
            implements NearestNeighbourRequestOrBuilder {
        public static final int APPLICATION_ID_FIELD_NUMBER = 6;
        public static final int FORECAST_FIELD_NUMBER = 3;
        public static final int NUMBER_OF_NEIGHBOURS_FIELD_NUMBER = 4;
        public static final int RADIUS_FIELD_NUMBER = 2;
        public static final int SESSION_ID_FIELD_NUMBER = 7;
        public static final int SOFTWARE_ID_FIELD_NUMBER = 5;
        public static final int TRAIL_FIELD_NUMBER = 1;
        private static final NearestNeighbourRequest DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<NearestNeighbourRequest> PARSER;

        static {
            DEFAULT_INSTANCE = new NearestNeighbourRequest();
            GeneratedMessageLite.registerDefaultInstance(
                    NearestNeighbourRequest.class,
                    DEFAULT_INSTANCE
            );
        }

        private int bitField0_;
        private Duration forecast_;
        private Length radius_;
        private com.google.protobuf.Internal.ProtobufList<Location> trail_ = emptyProtobufList();
        private int numberOfNeighbours_;
        private String softwareId_ = "";
        private String applicationId_ = "";
        private String sessionId_ = "";

        private NearestNeighbourRequest() {
        }

        public static NearestNeighbourRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<NearestNeighbourRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static NearestNeighbourRequest parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NearestNeighbourRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NearestNeighbourRequest parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NearestNeighbourRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NearestNeighbourRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NearestNeighbourRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NearestNeighbourRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NearestNeighbourRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NearestNeighbourRequest parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NearestNeighbourRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NearestNeighbourRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NearestNeighbourRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NearestNeighbourRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public List<Location> getTrailList() {
            return trail_;
        }

        public List<? extends LocationOrBuilder> getTrailOrBuilderList() {
            return trail_;
        }

        @Override
        public int getTrailCount() {
            return trail_.size();
        }

        @Override
        public Location getTrail(int index) {
            return trail_.get(index);
        }

        public LocationOrBuilder getTrailOrBuilder(int index) {
            return trail_.get(index);
        }

        private void ensureTrailIsMutable() {
            com.google.protobuf.Internal.ProtobufList<Location> tmp = trail_;

            if (!tmp.isModifiable()) {
                trail_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setTrail(int index, Location value) {
            value.getClass();
            ensureTrailIsMutable();
            trail_.set(index, value);
        }

        private void addTrail(Location value) {
            value.getClass();
            ensureTrailIsMutable();
            trail_.add(value);
        }

        private void addTrail(int index, Location value) {
            value.getClass();
            ensureTrailIsMutable();
            trail_.add(index, value);
        }

        private void addAllTrail(Iterable<? extends Location> values) {
            ensureTrailIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, trail_);
        }

        private void clearTrail() {
            trail_ = emptyProtobufList();
        }

        private void removeTrail(int index) {
            ensureTrailIsMutable();
            trail_.remove(index);
        }

        @Override
        public boolean hasRadius() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public Length getRadius() {
            Length result = radius_;
            return result == null ? Length.getDefaultInstance() : result;
        }

        private void setRadius(Length value) {
            value.getClass();
            radius_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergeRadius(Length value) {
            value.getClass();
            if (radius_ != null &&
                    radius_ != Length.getDefaultInstance()) {
                radius_ = Length.newBuilder(radius_).mergeFrom(value).buildPartial();
            }
            else {
                radius_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearRadius() {
            radius_ = null;
            bitField0_ &= ~0x00000001;
        }

        @Override
        public boolean hasForecast() {
            return (bitField0_ & 0x00000002) != 0;
        }

        @Override
        public Duration getForecast() {
            Duration result = forecast_;
            return result == null ? Duration.getDefaultInstance() : result;
        }

        private void setForecast(Duration value) {
            value.getClass();
            forecast_ = value;
            bitField0_ |= 0x00000002;
        }

        private void mergeForecast(Duration value) {
            value.getClass();
            if (forecast_ != null &&
                    forecast_ != Duration.getDefaultInstance()) {
                forecast_ = Duration.newBuilder(forecast_).mergeFrom(value).buildPartial();
            }
            else {
                forecast_ = value;
            }
            bitField0_ |= 0x00000002;
        }

        private void clearForecast() {
            forecast_ = null;
            bitField0_ &= ~0x00000002;
        }

        @Override
        public int getNumberOfNeighbours() {
            return numberOfNeighbours_;
        }

        private void setNumberOfNeighbours(int value) {
            numberOfNeighbours_ = value;
        }

        private void clearNumberOfNeighbours() {
            numberOfNeighbours_ = 0;
        }

        @Override
        public String getSoftwareId() {
            return softwareId_;
        }

        @Override
        public ByteString getSoftwareIdBytes() {
            return ByteString.copyFromUtf8(softwareId_);
        }

        private void setSoftwareId(String value) {
            value.getClass();
            softwareId_ = value;
        }

        private void clearSoftwareId() {
            softwareId_ = getDefaultInstance().getSoftwareId();
        }

        private void setSoftwareIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            softwareId_ = value.toStringUtf8();
        }

        @Override
        public String getApplicationId() {
            return applicationId_;
        }

        @Override
        public ByteString getApplicationIdBytes() {
            return ByteString.copyFromUtf8(applicationId_);
        }

        private void setApplicationId(String value) {
            value.getClass();
            applicationId_ = value;
        }

        private void clearApplicationId() {
            applicationId_ = getDefaultInstance().getApplicationId();
        }

        private void setApplicationIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            applicationId_ = value.toStringUtf8();
        }

        @Override
        public String getSessionId() {
            return sessionId_;
        }

        @Override
        public ByteString getSessionIdBytes() {
            return ByteString.copyFromUtf8(sessionId_);
        }

        private void setSessionId(String value) {
            value.getClass();
            sessionId_ = value;
        }

        private void clearSessionId() {
            sessionId_ = getDefaultInstance().getSessionId();
        }

        private void setSessionIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            sessionId_ = value.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NearestNeighbourRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "trail_",
                            Location.class,
                            "radius_",
                            "forecast_",
                            "numberOfNeighbours_",
                            "softwareId_",
                            "applicationId_",
                            "sessionId_",
                    };
                    String info =
                            "\u0000\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0001\u0000\u0001\u001b\u0002\u1009" +
                                    "\u0000\u0003\u1009\u0001\u0004\u0004\u0005\u0208\u0006\u0208\u0007\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<NearestNeighbourRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (NearestNeighbourRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<NearestNeighbourRequest, Builder>
                implements NearestNeighbourRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public List<Location> getTrailList() {
                return Collections.unmodifiableList(instance.getTrailList());
            }

            @Override
            public int getTrailCount() {
                return instance.getTrailCount();
            }

            @Override
            public Location getTrail(int index) {
                return instance.getTrail(index);
            }

            public Builder setTrail(
                    int index,
                    Location value
            ) {
                copyOnWrite();
                instance.setTrail(index, value);
                return this;
            }

            public Builder setTrail(
                    int index,
                    Location.Builder builderForValue
            ) {
                copyOnWrite();
                instance.setTrail(index, builderForValue.build());
                return this;
            }

            public Builder addTrail(Location value) {
                copyOnWrite();
                instance.addTrail(value);
                return this;
            }

            public Builder addTrail(
                    int index,
                    Location value
            ) {
                copyOnWrite();
                instance.addTrail(index, value);
                return this;
            }

            public Builder addTrail(Location.Builder builderForValue) {
                copyOnWrite();
                instance.addTrail(builderForValue.build());
                return this;
            }

            public Builder addTrail(
                    int index,
                    Location.Builder builderForValue
            ) {
                copyOnWrite();
                instance.addTrail(index, builderForValue.build());
                return this;
            }

            public Builder addAllTrail(Iterable<? extends Location> values) {
                copyOnWrite();
                instance.addAllTrail(values);
                return this;
            }

            public Builder clearTrail() {
                copyOnWrite();
                instance.clearTrail();
                return this;
            }

            public Builder removeTrail(int index) {
                copyOnWrite();
                instance.removeTrail(index);
                return this;
            }

            @Override
            public boolean hasRadius() {
                return instance.hasRadius();
            }

            @Override
            public Length getRadius() {
                return instance.getRadius();
            }

            public Builder setRadius(Length value) {
                copyOnWrite();
                instance.setRadius(value);
                return this;
            }

            public Builder setRadius(Length.Builder builderForValue) {
                copyOnWrite();
                instance.setRadius(builderForValue.build());
                return this;
            }

            public Builder mergeRadius(Length value) {
                copyOnWrite();
                instance.mergeRadius(value);
                return this;
            }

            public Builder clearRadius() {
                copyOnWrite();
                instance.clearRadius();
                return this;
            }

            @Override
            public boolean hasForecast() {
                return instance.hasForecast();
            }

            @Override
            public Duration getForecast() {
                return instance.getForecast();
            }

            public Builder setForecast(Duration value) {
                copyOnWrite();
                instance.setForecast(value);
                return this;
            }

            public Builder setForecast(Duration.Builder builderForValue) {
                copyOnWrite();
                instance.setForecast(builderForValue.build());
                return this;
            }

            public Builder mergeForecast(Duration value) {
                copyOnWrite();
                instance.mergeForecast(value);
                return this;
            }

            public Builder clearForecast() {
                copyOnWrite();
                instance.clearForecast();
                return this;
            }

            @Override
            public int getNumberOfNeighbours() {
                return instance.getNumberOfNeighbours();
            }

            public Builder setNumberOfNeighbours(int value) {
                copyOnWrite();
                instance.setNumberOfNeighbours(value);
                return this;
            }

            public Builder clearNumberOfNeighbours() {
                copyOnWrite();
                instance.clearNumberOfNeighbours();
                return this;
            }

            @Override
            public String getSoftwareId() {
                return instance.getSoftwareId();
            }

            @Override
            public ByteString getSoftwareIdBytes() {
                return instance.getSoftwareIdBytes();
            }

            public Builder setSoftwareId(String value) {
                copyOnWrite();
                instance.setSoftwareId(value);
                return this;
            }

            public Builder clearSoftwareId() {
                copyOnWrite();
                instance.clearSoftwareId();
                return this;
            }

            public Builder setSoftwareIdBytes(ByteString value) {
                copyOnWrite();
                instance.setSoftwareIdBytes(value);
                return this;
            }

            @Override
            public String getApplicationId() {
                return instance.getApplicationId();
            }

            @Override
            public ByteString getApplicationIdBytes() {
                return instance.getApplicationIdBytes();
            }

            public Builder setApplicationId(String value) {
                copyOnWrite();
                instance.setApplicationId(value);
                return this;
            }

            public Builder clearApplicationId() {
                copyOnWrite();
                instance.clearApplicationId();
                return this;
            }

            public Builder setApplicationIdBytes(ByteString value) {
                copyOnWrite();
                instance.setApplicationIdBytes(value);
                return this;
            }

            @Override
            public String getSessionId() {
                return instance.getSessionId();
            }

            @Override
            public ByteString getSessionIdBytes() {
                return instance.getSessionIdBytes();
            }

            public Builder setSessionId(String value) {
                copyOnWrite();
                instance.setSessionId(value);
                return this;
            }

            public Builder clearSessionId() {
                copyOnWrite();
                instance.clearSessionId();
                return this;
            }

            public Builder setSessionIdBytes(ByteString value) {
                copyOnWrite();
                instance.setSessionIdBytes(value);
                return this;
            }
        }
    }

    public interface LocationOrBuilder
            extends
            MessageLiteOrBuilder {
        boolean hasPosition();

        GeoLocation getPosition();

        boolean hasHeading();

        Angle getHeading();

        boolean hasSpeed();

        Speed getSpeed();

        boolean hasAltitude();

        Length getAltitude();

        boolean hasAccuracy();

        Length getAccuracy();

        int getProviderValue();

        Location.Provider getProvider();
    }

    public static final class Location
            extends GeneratedMessageLite<Location, Location.Builder>
            implements LocationOrBuilder {
        public static final int ACCURACY_FIELD_NUMBER = 5;
        public static final int ALTITUDE_FIELD_NUMBER = 4;
        public static final int HEADING_FIELD_NUMBER = 2;
        public static final int POSITION_FIELD_NUMBER = 1;
        public static final int PROVIDER_FIELD_NUMBER = 6;
        public static final int SPEED_FIELD_NUMBER = 3;
        private static final Location DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<Location> PARSER;

        static {
            DEFAULT_INSTANCE = new Location();
            GeneratedMessageLite.registerDefaultInstance(Location.class, DEFAULT_INSTANCE);
        }

        private int bitField0_;
        private Length accuracy_;
        private GeoLocation position_;
        private Angle heading_;
        private Speed speed_;
        private Length altitude_;
        private int provider_;

        private Location() {
        }

        public static Location getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<Location> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Location parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Location parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Location parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Location parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Location parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Location parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Location parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Location parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Location parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Location parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Location parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Location parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Location prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public boolean hasPosition() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public GeoLocation getPosition() {
            GeoLocation result = position_;
            return result == null ? GeoLocation.getDefaultInstance() : result;
        }

        private void setPosition(GeoLocation value) {
            value.getClass();
            position_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergePosition(GeoLocation value) {
            value.getClass();
            if (position_ != null &&
                    position_ != GeoLocation.getDefaultInstance()) {
                position_ = GeoLocation.newBuilder(position_).mergeFrom(value).buildPartial();
            }
            else {
                position_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearPosition() {
            position_ = null;
            bitField0_ &= ~0x00000001;
        }

        @Override
        public boolean hasHeading() {
            return (bitField0_ & 0x00000002) != 0;
        }

        @Override
        public Angle getHeading() {
            Angle result = heading_;
            return result == null ? Angle.getDefaultInstance() : result;
        }

        private void setHeading(Angle value) {
            value.getClass();
            heading_ = value;
            bitField0_ |= 0x00000002;
        }

        private void mergeHeading(Angle value) {
            value.getClass();
            if (heading_ != null &&
                    heading_ != Angle.getDefaultInstance()) {
                heading_ = Angle.newBuilder(heading_).mergeFrom(value).buildPartial();
            }
            else {
                heading_ = value;
            }
            bitField0_ |= 0x00000002;
        }

        private void clearHeading() {
            heading_ = null;
            bitField0_ &= ~0x00000002;
        }

        @Override
        public boolean hasSpeed() {
            return (bitField0_ & 0x00000004) != 0;
        }

        @Override
        public Speed getSpeed() {
            Speed result = speed_;
            return result == null ? Speed.getDefaultInstance() : result;
        }

        private void setSpeed(Speed value) {
            value.getClass();
            speed_ = value;
            bitField0_ |= 0x00000004;
        }

        private void mergeSpeed(Speed value) {
            value.getClass();
            if (speed_ != null && speed_ != Speed.getDefaultInstance()) {
                speed_ = Speed.newBuilder(speed_).mergeFrom(value).buildPartial();
            }
            else {
                speed_ = value;
            }
            bitField0_ |= 0x00000004;
        }

        private void clearSpeed() {
            speed_ = null;
            bitField0_ &= ~0x00000004;
        }

        @Override
        public boolean hasAltitude() {
            return (bitField0_ & 0x00000008) != 0;
        }

        @Override
        public Length getAltitude() {
            Length result = altitude_;
            return result == null ? Length.getDefaultInstance() : result;
        }

        private void setAltitude(Length value) {
            value.getClass();
            altitude_ = value;
            bitField0_ |= 0x00000008;
        }

        private void mergeAltitude(Length value) {
            value.getClass();
            if (altitude_ != null &&
                    altitude_ != Length.getDefaultInstance()) {
                altitude_ = Length.newBuilder(altitude_).mergeFrom(value).buildPartial();
            }
            else {
                altitude_ = value;
            }
            bitField0_ |= 0x00000008;
        }

        private void clearAltitude() {
            altitude_ = null;
            bitField0_ &= ~0x00000008;
        }

        @Override
        public boolean hasAccuracy() {
            return (bitField0_ & 0x00000010) != 0;
        }

        @Override
        public Length getAccuracy() {
            Length result = accuracy_;
            return result == null ? Length.getDefaultInstance() : result;
        }

        private void setAccuracy(Length value) {
            value.getClass();
            accuracy_ = value;
            bitField0_ |= 0x00000010;
        }

        private void mergeAccuracy(Length value) {
            value.getClass();
            if (accuracy_ != null &&
                    accuracy_ != Length.getDefaultInstance()) {
                accuracy_ = Length.newBuilder(accuracy_).mergeFrom(value).buildPartial();
            }
            else {
                accuracy_ = value;
            }
            bitField0_ |= 0x00000010;
        }

        private void clearAccuracy() {
            accuracy_ = null;
            bitField0_ &= ~0x00000010;
        }

        @Override
        public int getProviderValue() {
            return provider_;
        }

        @Override
        public Provider getProvider() {
            Provider result = Provider.forNumber(provider_);
            return result == null ? Provider.UNRECOGNIZED : result;
        }

        private void setProviderValue(int value) {
            provider_ = value;
        }

        private void setProvider(Provider value) {
            provider_ = value.getNumber();
        }

        private void clearProvider() {
            provider_ = 0;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Location();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "position_",
                            "heading_",
                            "speed_",
                            "altitude_",
                            "accuracy_",
                            "provider_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
                                    "\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Location> parser = PARSER;
                    if (parser == null) {
                        synchronized (Location.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public enum Provider
                implements com.google.protobuf.Internal.EnumLite {
            UNKNOWN(0),
            GPS(1),
            NETWORK(2),
            PASSIVE(3),
            FUSED(4),
            BEACONS(5),
            UNRECOGNIZED(-1),
            ;

            public static final int BEACONS_VALUE = 5;
            public static final int FUSED_VALUE = 4;
            public static final int GPS_VALUE = 1;
            public static final int NETWORK_VALUE = 2;
            public static final int PASSIVE_VALUE = 3;
            public static final int UNKNOWN_VALUE = 0;
            private static final com.google.protobuf.Internal.EnumLiteMap<Provider> internalValueMap =
                    new Internal.EnumLiteMap<Provider>() {
                        @Override
                        public Provider findValueByNumber(int number) {
                            return Provider.forNumber(number);
                        }
                    };

            private final int value;

            Provider(int value) {
                this.value = value;
            }

            @Deprecated
            public static Provider valueOf(int value) {
                return forNumber(value);
            }

            public static Provider forNumber(int value) {
                switch (value) {
                    case 0: {
                        return UNKNOWN;
                    }
                    case 1: {
                        return GPS;
                    }
                    case 2: {
                        return NETWORK;
                    }
                    case 3: {
                        return PASSIVE;
                    }
                    case 4: {
                        return FUSED;
                    }
                    case 5: {
                        return BEACONS;
                    }
                    default: {
                        return null;
                    }
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<Provider> internalGetValueMap() {
                return internalValueMap;
            }

            public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
                return ProviderVerifier.INSTANCE;
            }

            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            private static final class ProviderVerifier implements com.google.protobuf.Internal.EnumVerifier {
                static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new ProviderVerifier();

                @Override
                public boolean isInRange(int number) {
                    return Provider.forNumber(number) != null;
                }
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Location, Builder>
                implements LocationOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasPosition() {
                return instance.hasPosition();
            }

            @Override
            public GeoLocation getPosition() {
                return instance.getPosition();
            }

            public Builder setPosition(GeoLocation value) {
                copyOnWrite();
                instance.setPosition(value);
                return this;
            }

            public Builder setPosition(GeoLocation.Builder builderForValue) {
                copyOnWrite();
                instance.setPosition(builderForValue.build());
                return this;
            }

            public Builder mergePosition(GeoLocation value) {
                copyOnWrite();
                instance.mergePosition(value);
                return this;
            }

            public Builder clearPosition() {
                copyOnWrite();
                instance.clearPosition();
                return this;
            }

            @Override
            public boolean hasHeading() {
                return instance.hasHeading();
            }

            @Override
            public Angle getHeading() {
                return instance.getHeading();
            }

            public Builder setHeading(Angle value) {
                copyOnWrite();
                instance.setHeading(value);
                return this;
            }

            public Builder setHeading(Angle.Builder builderForValue) {
                copyOnWrite();
                instance.setHeading(builderForValue.build());
                return this;
            }

            public Builder mergeHeading(Angle value) {
                copyOnWrite();
                instance.mergeHeading(value);
                return this;
            }

            public Builder clearHeading() {
                copyOnWrite();
                instance.clearHeading();
                return this;
            }

            @Override
            public boolean hasSpeed() {
                return instance.hasSpeed();
            }

            @Override
            public Speed getSpeed() {
                return instance.getSpeed();
            }

            public Builder setSpeed(Speed value) {
                copyOnWrite();
                instance.setSpeed(value);
                return this;
            }

            public Builder setSpeed(Speed.Builder builderForValue) {
                copyOnWrite();
                instance.setSpeed(builderForValue.build());
                return this;
            }

            public Builder mergeSpeed(Speed value) {
                copyOnWrite();
                instance.mergeSpeed(value);
                return this;
            }

            public Builder clearSpeed() {
                copyOnWrite();
                instance.clearSpeed();
                return this;
            }

            @Override
            public boolean hasAltitude() {
                return instance.hasAltitude();
            }

            @Override
            public Length getAltitude() {
                return instance.getAltitude();
            }

            public Builder setAltitude(Length value) {
                copyOnWrite();
                instance.setAltitude(value);
                return this;
            }

            public Builder setAltitude(Length.Builder builderForValue) {
                copyOnWrite();
                instance.setAltitude(builderForValue.build());
                return this;
            }

            public Builder mergeAltitude(Length value) {
                copyOnWrite();
                instance.mergeAltitude(value);
                return this;
            }

            public Builder clearAltitude() {
                copyOnWrite();
                instance.clearAltitude();
                return this;
            }

            @Override
            public boolean hasAccuracy() {
                return instance.hasAccuracy();
            }

            @Override
            public Length getAccuracy() {
                return instance.getAccuracy();
            }

            public Builder setAccuracy(Length value) {
                copyOnWrite();
                instance.setAccuracy(value);
                return this;
            }

            public Builder setAccuracy(Length.Builder builderForValue) {
                copyOnWrite();
                instance.setAccuracy(builderForValue.build());
                return this;
            }

            public Builder mergeAccuracy(Length value) {
                copyOnWrite();
                instance.mergeAccuracy(value);
                return this;
            }

            public Builder clearAccuracy() {
                copyOnWrite();
                instance.clearAccuracy();
                return this;
            }

            @Override
            public int getProviderValue() {
                return instance.getProviderValue();
            }

            public Builder setProviderValue(int value) {
                copyOnWrite();
                instance.setProviderValue(value);
                return this;
            }

            @Override
            public Provider getProvider() {
                return instance.getProvider();
            }

            public Builder setProvider(Provider value) {
                copyOnWrite();
                instance.setProvider(value);
                return this;
            }

            public Builder clearProvider() {
                copyOnWrite();
                instance.clearProvider();
                return this;
            }
        }
    }

    public interface LivePositionOrBuilder
            extends
            MessageLiteOrBuilder {
        String getSessionId();

        ByteString getSessionIdBytes();

        String getType();

        ByteString getTypeBytes();

        boolean hasLocation();

        Location getLocation();

        int getUpdateTypeValue();

        UpdateType getUpdateType();

        int getTimeToLiveMs();

        String getSource();

        ByteString getSourceBytes();

        long getPartition();

        long getTimestampMs();

        String getSoftwareId();

        ByteString getSoftwareIdBytes();
    }

    public static final class LivePosition
            extends GeneratedMessageLite<LivePosition, LivePosition.Builder>
            implements LivePositionOrBuilder {
        public static final int LOCATION_FIELD_NUMBER = 2;
        public static final int PARTITION_FIELD_NUMBER = 7;
        public static final int SESSION_ID_FIELD_NUMBER = 5;
        public static final int SOFTWARE_ID_FIELD_NUMBER = 9;
        public static final int SOURCE_FIELD_NUMBER = 6;
        public static final int TIMESTAMP_MS_FIELD_NUMBER = 8;
        public static final int TIME_TO_LIVE_MS_FIELD_NUMBER = 4;
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int UPDATE_TYPE_FIELD_NUMBER = 3;
        private static final LivePosition DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<LivePosition> PARSER;

        static {
            DEFAULT_INSTANCE = new LivePosition();
            GeneratedMessageLite.registerDefaultInstance(
                    LivePosition.class,
                    DEFAULT_INSTANCE
            );
        }

        private int bitField0_;
        private Location location_;
        private long partition_;
        private long timestampMs_;
        private String type_ = "";
        private int updateType_;
        private int timeToLiveMs_;
        private String sessionId_ = "";
        private String source_ = "";
        private String softwareId_ = "";

        private LivePosition() {
        }

        public static LivePosition getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<LivePosition> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static LivePosition parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LivePosition parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LivePosition parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LivePosition parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LivePosition parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LivePosition parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LivePosition parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LivePosition parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LivePosition parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LivePosition parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LivePosition parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LivePosition parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(LivePosition prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public String getType() {
            return type_;
        }

        @Override
        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(type_);
        }

        private void setType(String value) {
            value.getClass();
            type_ = value;
        }

        private void clearType() {
            type_ = getDefaultInstance().getType();
        }

        private void setTypeBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            type_ = value.toStringUtf8();
        }

        @Override
        public boolean hasLocation() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public Location getLocation() {
            Location result = location_;
            return result == null ? Location.getDefaultInstance() : result;
        }

        private void setLocation(Location value) {
            value.getClass();
            location_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergeLocation(Location value) {
            value.getClass();
            if (location_ != null &&
                    location_ != Location.getDefaultInstance()) {
                location_ = Location.newBuilder(location_).mergeFrom(value).buildPartial();
            }
            else {
                location_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearLocation() {
            location_ = null;
            bitField0_ &= ~0x00000001;
        }

        @Override
        public int getUpdateTypeValue() {
            return updateType_;
        }

        @Override
        public UpdateType getUpdateType() {
            UpdateType result = UpdateType.forNumber(updateType_);
            return result == null ? UpdateType.UNRECOGNIZED : result;
        }

        private void setUpdateTypeValue(int value) {
            updateType_ = value;
        }

        private void setUpdateType(UpdateType value) {
            updateType_ = value.getNumber();
        }

        private void clearUpdateType() {
            updateType_ = 0;
        }

        @Override
        public int getTimeToLiveMs() {
            return timeToLiveMs_;
        }

        private void setTimeToLiveMs(int value) {
            timeToLiveMs_ = value;
        }

        private void clearTimeToLiveMs() {
            timeToLiveMs_ = 0;
        }

        @Override
        public String getSessionId() {
            return sessionId_;
        }

        @Override
        public ByteString getSessionIdBytes() {
            return ByteString.copyFromUtf8(sessionId_);
        }

        private void setSessionId(String value) {
            value.getClass();
            sessionId_ = value;
        }

        private void clearSessionId() {
            sessionId_ = getDefaultInstance().getSessionId();
        }

        private void setSessionIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            sessionId_ = value.toStringUtf8();
        }

        @Override
        public String getSource() {
            return source_;
        }

        @Override
        public ByteString getSourceBytes() {
            return ByteString.copyFromUtf8(source_);
        }

        private void setSource(String value) {
            value.getClass();
            source_ = value;
        }

        private void clearSource() {
            source_ = getDefaultInstance().getSource();
        }

        private void setSourceBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            source_ = value.toStringUtf8();
        }

        @Override
        public long getPartition() {
            return partition_;
        }

        private void setPartition(long value) {
            partition_ = value;
        }

        private void clearPartition() {
            partition_ = 0L;
        }

        @Override
        public long getTimestampMs() {
            return timestampMs_;
        }

        private void setTimestampMs(long value) {
            timestampMs_ = value;
        }

        private void clearTimestampMs() {
            timestampMs_ = 0L;
        }

        @Override
        public String getSoftwareId() {
            return softwareId_;
        }

        @Override
        public ByteString getSoftwareIdBytes() {
            return ByteString.copyFromUtf8(softwareId_);
        }

        private void setSoftwareId(String value) {
            value.getClass();
            softwareId_ = value;
        }

        private void clearSoftwareId() {
            softwareId_ = getDefaultInstance().getSoftwareId();
        }

        private void setSoftwareIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            softwareId_ = value.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LivePosition();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "type_",
                            "location_",
                            "updateType_",
                            "timeToLiveMs_",
                            "sessionId_",
                            "source_",
                            "partition_",
                            "timestampMs_",
                            "softwareId_",
                    };
                    String info =
                            "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u1009\u0000\u0003" +
                                    "\f\u0004\u0004\u0005\u0208\u0006\u0208\u0007\u0003\b\u0002\t\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<LivePosition> parser = PARSER;
                    if (parser == null) {
                        synchronized (LivePosition.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<LivePosition, Builder>
                implements LivePositionOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getType() {
                return instance.getType();
            }

            @Override
            public ByteString getTypeBytes() {
                return instance.getTypeBytes();
            }

            public Builder setType(String value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            public Builder setTypeBytes(ByteString value) {
                copyOnWrite();
                instance.setTypeBytes(value);
                return this;
            }

            @Override
            public boolean hasLocation() {
                return instance.hasLocation();
            }

            @Override
            public Location getLocation() {
                return instance.getLocation();
            }

            public Builder setLocation(Location value) {
                copyOnWrite();
                instance.setLocation(value);
                return this;
            }

            public Builder setLocation(Location.Builder builderForValue) {
                copyOnWrite();
                instance.setLocation(builderForValue.build());
                return this;
            }

            public Builder mergeLocation(Location value) {
                copyOnWrite();
                instance.mergeLocation(value);
                return this;
            }

            public Builder clearLocation() {
                copyOnWrite();
                instance.clearLocation();
                return this;
            }

            @Override
            public int getUpdateTypeValue() {
                return instance.getUpdateTypeValue();
            }

            public Builder setUpdateTypeValue(int value) {
                copyOnWrite();
                instance.setUpdateTypeValue(value);
                return this;
            }

            @Override
            public UpdateType getUpdateType() {
                return instance.getUpdateType();
            }

            public Builder setUpdateType(UpdateType value) {
                copyOnWrite();
                instance.setUpdateType(value);
                return this;
            }

            public Builder clearUpdateType() {
                copyOnWrite();
                instance.clearUpdateType();
                return this;
            }

            @Override
            public int getTimeToLiveMs() {
                return instance.getTimeToLiveMs();
            }

            public Builder setTimeToLiveMs(int value) {
                copyOnWrite();
                instance.setTimeToLiveMs(value);
                return this;
            }

            public Builder clearTimeToLiveMs() {
                copyOnWrite();
                instance.clearTimeToLiveMs();
                return this;
            }

            @Override
            public String getSessionId() {
                return instance.getSessionId();
            }

            @Override
            public ByteString getSessionIdBytes() {
                return instance.getSessionIdBytes();
            }

            public Builder setSessionId(String value) {
                copyOnWrite();
                instance.setSessionId(value);
                return this;
            }

            public Builder clearSessionId() {
                copyOnWrite();
                instance.clearSessionId();
                return this;
            }

            public Builder setSessionIdBytes(ByteString value) {
                copyOnWrite();
                instance.setSessionIdBytes(value);
                return this;
            }

            @Override
            public String getSource() {
                return instance.getSource();
            }

            @Override
            public ByteString getSourceBytes() {
                return instance.getSourceBytes();
            }

            public Builder setSource(String value) {
                copyOnWrite();
                instance.setSource(value);
                return this;
            }

            public Builder clearSource() {
                copyOnWrite();
                instance.clearSource();
                return this;
            }

            public Builder setSourceBytes(ByteString value) {
                copyOnWrite();
                instance.setSourceBytes(value);
                return this;
            }

            @Override
            public long getPartition() {
                return instance.getPartition();
            }

            public Builder setPartition(long value) {
                copyOnWrite();
                instance.setPartition(value);
                return this;
            }

            public Builder clearPartition() {
                copyOnWrite();
                instance.clearPartition();
                return this;
            }

            @Override
            public long getTimestampMs() {
                return instance.getTimestampMs();
            }

            public Builder setTimestampMs(long value) {
                copyOnWrite();
                instance.setTimestampMs(value);
                return this;
            }

            public Builder clearTimestampMs() {
                copyOnWrite();
                instance.clearTimestampMs();
                return this;
            }

            @Override
            public String getSoftwareId() {
                return instance.getSoftwareId();
            }

            @Override
            public ByteString getSoftwareIdBytes() {
                return instance.getSoftwareIdBytes();
            }

            public Builder setSoftwareId(String value) {
                copyOnWrite();
                instance.setSoftwareId(value);
                return this;
            }

            public Builder clearSoftwareId() {
                copyOnWrite();
                instance.clearSoftwareId();
                return this;
            }

            public Builder setSoftwareIdBytes(ByteString value) {
                copyOnWrite();
                instance.setSoftwareIdBytes(value);
                return this;
            }
        }
    }

    public interface LengthOrBuilder
            extends
            MessageLiteOrBuilder {
        double getMeters();
    }

    public static final class Length
            extends GeneratedMessageLite<Length, Length.Builder>
            implements LengthOrBuilder {
        public static final int METERS_FIELD_NUMBER = 1;
        private static final Length DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<Length> PARSER;

        static {
            DEFAULT_INSTANCE = new Length();
            GeneratedMessageLite.registerDefaultInstance(Length.class, DEFAULT_INSTANCE);
        }

        private double meters_;

        private Length() {
        }

        public static Length getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<Length> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Length parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Length parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Length parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Length parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Length parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Length parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Length parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Length parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Length parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Length parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Length parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Length parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Length prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public double getMeters() {
            return meters_;
        }

        private void setMeters(double value) {
            meters_ = value;
        }

        private void clearMeters() {
            meters_ = 0D;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Length();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "meters_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Length> parser = PARSER;
                    if (parser == null) {
                        synchronized (Length.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Length, Builder>
                implements LengthOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public double getMeters() {
                return instance.getMeters();
            }

            public Builder setMeters(double value) {
                copyOnWrite();
                instance.setMeters(value);
                return this;
            }

            public Builder clearMeters() {
                copyOnWrite();
                instance.clearMeters();
                return this;
            }
        }
    }

    public interface GeoLocationOrBuilder
            extends
            MessageLiteOrBuilder {
        double getLat();

        double getLng();
    }

    public static final class GeoLocation
            extends GeneratedMessageLite<GeoLocation, GeoLocation.Builder>
            implements GeoLocationOrBuilder {
        public static final int LAT_FIELD_NUMBER = 1;
        public static final int LNG_FIELD_NUMBER = 2;
        private static final GeoLocation DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<GeoLocation> PARSER;

        static {
            DEFAULT_INSTANCE = new GeoLocation();
            GeneratedMessageLite.registerDefaultInstance(GeoLocation.class, DEFAULT_INSTANCE);
        }

        private double lat_;
        private double lng_;

        private GeoLocation() {
        }

        public static GeoLocation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<GeoLocation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static GeoLocation parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoLocation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GeoLocation parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoLocation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GeoLocation parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoLocation parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GeoLocation parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoLocation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GeoLocation parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoLocation parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GeoLocation parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoLocation parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(GeoLocation prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public double getLat() {
            return lat_;
        }

        private void setLat(double value) {
            lat_ = value;
        }

        private void clearLat() {
            lat_ = 0D;
        }

        @Override
        public double getLng() {
            return lng_;
        }

        private void setLng(double value) {
            lng_ = value;
        }

        private void clearLng() {
            lng_ = 0D;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GeoLocation();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "lat_",
                            "lng_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0000\u0002\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<GeoLocation> parser = PARSER;
                    if (parser == null) {
                        synchronized (GeoLocation.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<GeoLocation, Builder>
                implements GeoLocationOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public double getLat() {
                return instance.getLat();
            }

            public Builder setLat(double value) {
                copyOnWrite();
                instance.setLat(value);
                return this;
            }

            public Builder clearLat() {
                copyOnWrite();
                instance.clearLat();
                return this;
            }

            @Override
            public double getLng() {
                return instance.getLng();
            }

            public Builder setLng(double value) {
                copyOnWrite();
                instance.setLng(value);
                return this;
            }

            public Builder clearLng() {
                copyOnWrite();
                instance.clearLng();
                return this;
            }
        }
    }

    public interface DurationOrBuilder
            extends
            MessageLiteOrBuilder {
        long getMilliseconds();
    }

    public static final class Duration
            extends GeneratedMessageLite<Duration, Duration.Builder>
            implements DurationOrBuilder {
        public static final int MILLISECONDS_FIELD_NUMBER = 1;
        private static final Duration DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<Duration> PARSER;

        static {
            DEFAULT_INSTANCE = new Duration();
            GeneratedMessageLite.registerDefaultInstance(Duration.class, DEFAULT_INSTANCE);
        }

        private long milliseconds_;

        private Duration() {
        }

        public static Duration getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<Duration> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Duration parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Duration parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Duration parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Duration parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Duration parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Duration parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Duration parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Duration parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Duration parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Duration parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Duration parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Duration parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Duration prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public long getMilliseconds() {
            return milliseconds_;
        }

        private void setMilliseconds(long value) {
            milliseconds_ = value;
        }

        private void clearMilliseconds() {
            milliseconds_ = 0L;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Duration();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "milliseconds_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Duration> parser = PARSER;
                    if (parser == null) {
                        synchronized (Duration.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Duration, Builder>
                implements DurationOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getMilliseconds() {
                return instance.getMilliseconds();
            }

            public Builder setMilliseconds(long value) {
                copyOnWrite();
                instance.setMilliseconds(value);
                return this;
            }

            public Builder clearMilliseconds() {
                copyOnWrite();
                instance.clearMilliseconds();
                return this;
            }
        }
    }

    public interface AreaRequestOrBuilder
            extends
            MessageLiteOrBuilder {
        List<Location> getTrailList();

        Location getTrail(int index);

        int getTrailCount();

        boolean hasRadius();

        Length getRadius();

        boolean hasForecast();

        Duration getForecast();

        int getMaximumNrOfSessions();

        String getSoftwareId();

        ByteString getSoftwareIdBytes();
    }

    public static final class AreaRequest
            extends GeneratedMessageLite<AreaRequest, AreaRequest.Builder>
            implements AreaRequestOrBuilder {
        public static final int FORECAST_FIELD_NUMBER = 3;
        public static final int MAXIMUM_NR_OF_SESSIONS_FIELD_NUMBER = 4;
        public static final int RADIUS_FIELD_NUMBER = 2;
        public static final int SOFTWARE_ID_FIELD_NUMBER = 5;
        public static final int TRAIL_FIELD_NUMBER = 1;
        private static final AreaRequest DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<AreaRequest> PARSER;

        static {
            DEFAULT_INSTANCE = new AreaRequest();
            GeneratedMessageLite.registerDefaultInstance(AreaRequest.class, DEFAULT_INSTANCE);
        }

        private int bitField0_;
        private Duration forecast_;
        private Length radius_;
        private com.google.protobuf.Internal.ProtobufList<Location> trail_ = emptyProtobufList();
        private int maximumNrOfSessions_;
        private String softwareId_ = "";

        private AreaRequest() {
        }

        public static AreaRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<AreaRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static AreaRequest parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AreaRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AreaRequest parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AreaRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AreaRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AreaRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AreaRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AreaRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AreaRequest parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AreaRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry
        ) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AreaRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AreaRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AreaRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public List<Location> getTrailList() {
            return trail_;
        }

        public List<? extends LocationOrBuilder> getTrailOrBuilderList() {
            return trail_;
        }

        @Override
        public int getTrailCount() {
            return trail_.size();
        }

        @Override
        public Location getTrail(int index) {
            return trail_.get(index);
        }

        public LocationOrBuilder getTrailOrBuilder(int index) {
            return trail_.get(index);
        }

        private void ensureTrailIsMutable() {
            com.google.protobuf.Internal.ProtobufList<Location> tmp = trail_;

            if (!tmp.isModifiable()) {
                trail_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setTrail(int index, Location value) {
            value.getClass();
            ensureTrailIsMutable();
            trail_.set(index, value);
        }

        private void addTrail(Location value) {
            value.getClass();
            ensureTrailIsMutable();
            trail_.add(value);
        }

        private void addTrail(int index, Location value) {
            value.getClass();
            ensureTrailIsMutable();
            trail_.add(index, value);
        }

        private void addAllTrail(Iterable<? extends Location> values) {
            ensureTrailIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, trail_);
        }

        private void clearTrail() {
            trail_ = emptyProtobufList();
        }

        private void removeTrail(int index) {
            ensureTrailIsMutable();
            trail_.remove(index);
        }

        @Override
        public boolean hasRadius() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public Length getRadius() {
            Length result = radius_;
            return result == null ? Length.getDefaultInstance() : result;
        }

        private void setRadius(Length value) {
            value.getClass();
            radius_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergeRadius(Length value) {
            value.getClass();
            if (radius_ != null &&
                    radius_ != Length.getDefaultInstance()) {
                radius_ = Length.newBuilder(radius_).mergeFrom(value).buildPartial();
            }
            else {
                radius_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearRadius() {
            radius_ = null;
            bitField0_ &= ~0x00000001;
        }

        @Override
        public boolean hasForecast() {
            return (bitField0_ & 0x00000002) != 0;
        }

        @Override
        public Duration getForecast() {
            Duration result = forecast_;
            return result == null ? Duration.getDefaultInstance() : result;
        }

        private void setForecast(Duration value) {
            value.getClass();
            forecast_ = value;
            bitField0_ |= 0x00000002;
        }

        private void mergeForecast(Duration value) {
            value.getClass();
            if (forecast_ != null &&
                    forecast_ != Duration.getDefaultInstance()) {
                forecast_ = Duration.newBuilder(forecast_).mergeFrom(value).buildPartial();
            }
            else {
                forecast_ = value;
            }
            bitField0_ |= 0x00000002;
        }

        private void clearForecast() {
            forecast_ = null;
            bitField0_ &= ~0x00000002;
        }

        @Override
        public int getMaximumNrOfSessions() {
            return maximumNrOfSessions_;
        }

        private void setMaximumNrOfSessions(int value) {
            maximumNrOfSessions_ = value;
        }

        private void clearMaximumNrOfSessions() {
            maximumNrOfSessions_ = 0;
        }

        @Override
        public String getSoftwareId() {
            return softwareId_;
        }

        @Override
        public ByteString getSoftwareIdBytes() {
            return ByteString.copyFromUtf8(softwareId_);
        }

        private void setSoftwareId(String value) {
            value.getClass();
            softwareId_ = value;
        }

        private void clearSoftwareId() {
            softwareId_ = getDefaultInstance().getSoftwareId();
        }

        private void setSoftwareIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            softwareId_ = value.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AreaRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "trail_",
                            Location.class,
                            "radius_",
                            "forecast_",
                            "maximumNrOfSessions_",
                            "softwareId_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u001b\u0002\u1009" +
                                    "\u0000\u0003\u1009\u0001\u0004\u0004\u0005\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<AreaRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (AreaRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AreaRequest, Builder>
                implements AreaRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public List<Location> getTrailList() {
                return Collections.unmodifiableList(instance.getTrailList());
            }

            @Override
            public int getTrailCount() {
                return instance.getTrailCount();
            }

            @Override
            public Location getTrail(int index) {
                return instance.getTrail(index);
            }

            public Builder setTrail(
                    int index,
                    Location value
            ) {
                copyOnWrite();
                instance.setTrail(index, value);
                return this;
            }

            public Builder setTrail(
                    int index,
                    Location.Builder builderForValue
            ) {
                copyOnWrite();
                instance.setTrail(index, builderForValue.build());
                return this;
            }

            public Builder addTrail(Location value) {
                copyOnWrite();
                instance.addTrail(value);
                return this;
            }

            public Builder addTrail(
                    int index,
                    Location value
            ) {
                copyOnWrite();
                instance.addTrail(index, value);
                return this;
            }

            public Builder addTrail(Location.Builder builderForValue) {
                copyOnWrite();
                instance.addTrail(builderForValue.build());
                return this;
            }

            public Builder addTrail(
                    int index,
                    Location.Builder builderForValue
            ) {
                copyOnWrite();
                instance.addTrail(index, builderForValue.build());
                return this;
            }

            public Builder addAllTrail(Iterable<? extends Location> values) {
                copyOnWrite();
                instance.addAllTrail(values);
                return this;
            }

            public Builder clearTrail() {
                copyOnWrite();
                instance.clearTrail();
                return this;
            }

            public Builder removeTrail(int index) {
                copyOnWrite();
                instance.removeTrail(index);
                return this;
            }

            @Override
            public boolean hasRadius() {
                return instance.hasRadius();
            }

            @Override
            public Length getRadius() {
                return instance.getRadius();
            }

            public Builder setRadius(Length value) {
                copyOnWrite();
                instance.setRadius(value);
                return this;
            }

            public Builder setRadius(Length.Builder builderForValue) {
                copyOnWrite();
                instance.setRadius(builderForValue.build());
                return this;
            }

            public Builder mergeRadius(Length value) {
                copyOnWrite();
                instance.mergeRadius(value);
                return this;
            }

            public Builder clearRadius() {
                copyOnWrite();
                instance.clearRadius();
                return this;
            }

            @Override
            public boolean hasForecast() {
                return instance.hasForecast();
            }

            @Override
            public Duration getForecast() {
                return instance.getForecast();
            }

            public Builder setForecast(Duration value) {
                copyOnWrite();
                instance.setForecast(value);
                return this;
            }

            public Builder setForecast(Duration.Builder builderForValue) {
                copyOnWrite();
                instance.setForecast(builderForValue.build());
                return this;
            }

            public Builder mergeForecast(Duration value) {
                copyOnWrite();
                instance.mergeForecast(value);
                return this;
            }

            public Builder clearForecast() {
                copyOnWrite();
                instance.clearForecast();
                return this;
            }

            @Override
            public int getMaximumNrOfSessions() {
                return instance.getMaximumNrOfSessions();
            }

            public Builder setMaximumNrOfSessions(int value) {
                copyOnWrite();
                instance.setMaximumNrOfSessions(value);
                return this;
            }

            public Builder clearMaximumNrOfSessions() {
                copyOnWrite();
                instance.clearMaximumNrOfSessions();
                return this;
            }

            @Override
            public String getSoftwareId() {
                return instance.getSoftwareId();
            }

            @Override
            public ByteString getSoftwareIdBytes() {
                return instance.getSoftwareIdBytes();
            }

            public Builder setSoftwareId(String value) {
                copyOnWrite();
                instance.setSoftwareId(value);
                return this;
            }

            public Builder clearSoftwareId() {
                copyOnWrite();
                instance.clearSoftwareId();
                return this;
            }

            public Builder setSoftwareIdBytes(ByteString value) {
                copyOnWrite();
                instance.setSoftwareIdBytes(value);
                return this;
            }
        }
    }

    public interface AngleOrBuilder
            extends
            MessageLiteOrBuilder {
        double getDegrees();
    }

    public static final class Angle
            extends GeneratedMessageLite<Angle, Angle.Builder>
            implements AngleOrBuilder {
        public static final int DEGREES_FIELD_NUMBER = 1;
        private static final Angle DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<Angle> PARSER;

        static {
            DEFAULT_INSTANCE = new Angle();
            GeneratedMessageLite.registerDefaultInstance(Angle.class, DEFAULT_INSTANCE);
        }

        private double degrees_;

        private Angle() {
        }

        public static Angle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<Angle> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Angle parseFrom(ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Angle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Angle parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Angle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Angle parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Angle parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry
        ) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Angle parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Angle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Angle parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Angle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Angle parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Angle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Angle prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public double getDegrees() {
            return degrees_;
        }

        private void setDegrees(double value) {
            degrees_ = value;
        }

        private void clearDegrees() {
            degrees_ = 0D;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1
        ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Angle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "degrees_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Angle> parser = PARSER;
                    if (parser == null) {
                        synchronized (Angle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Angle, Builder>
                implements AngleOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public double getDegrees() {
                return instance.getDegrees();
            }

            public Builder setDegrees(double value) {
                copyOnWrite();
                instance.setDegrees(value);
                return this;
            }

            public Builder clearDegrees() {
                copyOnWrite();
                instance.clearDegrees();
                return this;
            }
        }
    }
}
