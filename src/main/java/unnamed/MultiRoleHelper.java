/*
 * One class serves many unrelated single-method interfaces, and the int kind picked at
 * construction decides how some of them behave. build, toString and readFlag switch on kind; every
 * other method behaves the same for all kinds. The methods cover several jobs. They build data
 * loaders and point media readers at a ByteBuffer. They register a table of class-to-encoder
 * pairs. They size and write attribute values as protobuf fields, where computeSize and write must
 * stay in step through a shared MarshalContext. They also resolve lazy values, provide the
 * SessionManager and read flag values.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.firebase.perf.session.SessionManager;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import kotlin.text.CharsKt;

public class MultiRoleHelper implements AttributeMarshaler, EncoderConfigurator, InstanceProvider, PictureSaveCallback, ScaledValueParser, DataLoaderFactory, IndexedLongReader, kotlin.coroutines.f, LazyValueResolver, TypeIdentified, EdgeDrawer, MediaSourceInitializer, KeyMarker, FlagSource {
   /**
    * The only instance field, set once by a constructor; it picks the branch in build, toString
    * and readFlag.
    */
   public final int kind;
   public static final Preconditions4 CHECKS = new Preconditions4(15);
   /**
    * Shared instances, one per listed kind. Since kind is final and is the only instance field,
    * the same object can be handed to every caller.
    */
   public static final MultiRoleHelper KIND_1 = new MultiRoleHelper(1);
   public static final MultiRoleHelper KIND_3 = new MultiRoleHelper(3);
   public static final MultiRoleHelper KIND_4 = new MultiRoleHelper(4);
   public static final MultiRoleHelper KIND_5 = new MultiRoleHelper(5);
   public static final MultiRoleHelper KIND_6 = new MultiRoleHelper(6);
   public static final MultiRoleHelper KIND_7 = new MultiRoleHelper(7);
   public static final MultiRoleHelper KIND_8 = new MultiRoleHelper(8);
   public static final MultiRoleHelper KIND_9 = new MultiRoleHelper(9);
   public static final MultiRoleHelper KIND_27 = new MultiRoleHelper(27);
   public static final MultiRoleHelper KIND_28 = new MultiRoleHelper(28);
   public static final MultiRoleHelper KIND_29 = new MultiRoleHelper(29);

   public MultiRoleHelper(int kind) {
      this.kind = kind;
   }

   /**
    * The factory argument is ignored and kind is fixed at 17, so build, toString and readFlag all
    * take their default branches for objects made this way.
    */
   public MultiRoleHelper(ProgressBinding factory) {
      this.kind = 17;
   }

   /**
    * Kind 8 returns the EmptyDataLoader singleton. Any other kind asks the factory for a
    * Uri-to-ParcelFileDescriptor loader and wraps it in a UriDataLoader with 0.
    */
   @Override
   public DataLoader build(ProgressBinding factory) {
      switch(this.kind) {
         case 8:
            return EmptyDataLoader.INSTANCE;
         default:
            return new UriDataLoader(factory.build(Uri.class, ParcelFileDescriptor.class), 0);
      }
   }

   @Override
   public void setExtractorSource(MediaExtractor extractor, Object source) throws IOException {
      // source must be a ByteBuffer; any other type throws ClassCastException before setDataSource
      // runs, and an IOException from setDataSource propagates to the caller.
      extractor.setDataSource(new ByteBufferMediaDataSource((ByteBuffer)source));
   }

   /**
    * Pairs each value class with the encoder object stored in a static field, so repeated calls
    * pass the same encoder objects again. Each line is independent, and adding a class only needs
    * one more registerEncoder call with its encoder.
    */
   public void configure(EncoderRegistry registry) {
      registry.registerEncoder(SessionRecord.class, SessionRecordEncoder.INSTANCE);
      registry.registerEncoder(DeviceRecord.class, DeviceRecordEncoder.INSTANCE);
      registry.registerEncoder(TooltipCompat.class, ClassRegistry.INSTANCE);
      registry.registerEncoder(Delay2.class, Delay2Encoder.INSTANCE);
      registry.registerEncoder(UserValidator.class, ConfigRegistrar.INSTANCE);
      registry.registerEncoder(RuntimeRecord.class, RuntimeRecordEncoder.INSTANCE);
      registry.registerEncoder(TutorialParser.class, DefaultMergeRegistrar.INSTANCE);
      registry.registerEncoder(ChannelKt.class, ChannelKtEncoder.INSTANCE);
      registry.registerEncoder(FontCallback.class, FontCallbackEncoder.INSTANCE);
      registry.registerEncoder(PerformanceRecord.class, PerformanceRecordEncoder.INSTANCE);
      registry.registerEncoder(SlideOffsetCalculator.class, ProviderRegistrar.INSTANCE);
      registry.registerEncoder(WorkerRecord.class, WorkerRecordEncoder.INSTANCE);
      registry.registerEncoder(EnumEntriesFactory.class, EnumEntriesFactoryEncoder.INSTANCE);
      registry.registerEncoder(IconReflection.class, ConverterRegistry.INSTANCE);
      registry.registerEncoder(DataTypeRecord.class, DataTypeRegistrarFour.INSTANCE);
      registry.registerEncoder(ExecutionRecord.class, ExecutionRecordEncoder.INSTANCE);
      registry.registerEncoder(BitOps.class, BitOpsEncoder.INSTANCE);
      registry.registerEncoder(TaskRecord.class, EncoderRegistrar3.INSTANCE);
      registry.registerEncoder(UploadRecord.class, UploadRecordEncoder.INSTANCE);
      registry.registerEncoder(EventRecord.class, EventEncoder.INSTANCE);
      registry.registerEncoder(InferenceRecord.class, InferenceRecordEncoder.INSTANCE);
      registry.registerEncoder(ValidationRecord.class, ValidationRecordEncoder.INSTANCE);
      registry.registerEncoder(DimensionUtils.class, DimensionUtilsEncoder.INSTANCE);
      registry.registerEncoder(AttributeListRecord.class, AttributeListRecordEncoder.INSTANCE);
      registry.registerEncoder(ModelRecord.class, ModelRecordEncoder.INSTANCE);
      registry.registerEncoder(ViewFinder.class, ViewFinderEncoder.INSTANCE);
      registry.registerEncoder(AdFactory.class, AdFactoryEncoder.INSTANCE);
      registry.registerEncoder(ViewModelUtils.class, TypeRegistrar3.INSTANCE);
      registry.registerEncoder(ResourceRecord.class, ResourceRecordEncoder.INSTANCE);
      registry.registerEncoder(UsageRecord.class, UsageRecordEncoder.INSTANCE);
      registry.registerEncoder(AndroidUtils3.class, ConfigRegistrar4.INSTANCE);
      registry.registerEncoder(CompatUtils2.class, CompatUtils2Encoder.INSTANCE);
      registry.registerEncoder(ViewUtils2.class, OptionAnnotationRegistry.instance);
      registry.registerEncoder(WorkloadRecord.class, WorkloadEncoderRegistration.INSTANCE);
      registry.registerEncoder(YieldRecord.class, YieldRecordEncoder.INSTANCE);
      registry.registerEncoder(CoroutineUtils2.class, ModuleRegistrar3.INSTANCE);
      registry.registerEncoder(ImageRecord.class, ImageRecordEncoder.INSTANCE);
      registry.registerEncoder(TextLinkUtils.class, TextLinkUtilsEncoder.INSTANCE);
      registry.registerEncoder(MemoryRecord.class, MemoryRecordEncoder.INSTANCE);
      registry.registerEncoder(WarmupRecord.class, WarmupRecordEncoder.INSTANCE);
      registry.registerEncoder(ViewHelper.class, ViewHelperEncoder.INSTANCE);
      registry.registerEncoder(FaceDetector.class, FaceDetectorEncoder.INSTANCE);
      registry.registerEncoder(KernelRecord.class, OptionAnnotationAdapter.instance);
      registry.registerEncoder(ShapeMath.class, ShapeSchemaRegistrar.INSTANCE);
      registry.registerEncoder(CacheRecord.class, ClassCastGuard2.INSTANCE);
      registry.registerEncoder(OperatingModeKt.class, OperatingModeKtEncoder.INSTANCE);
      registry.registerEncoder(InputRecord.class, InputRecordEncoder.INSTANCE);
      registry.registerEncoder(AccountStateChecker.class, FailingHandler.INSTANCE);
      registry.registerEncoder(MetricRecord.class, MetricRecordEncoder.INSTANCE);
      registry.registerEncoder(PrimitiveDescriptors.class, PrimitiveDescriptorsEncoder.INSTANCE);
      registry.registerEncoder(TimingRecord.class, TimingRecordEncoder.INSTANCE);
      registry.registerEncoder(SerialKind.class, SerialKindEncoder.INSTANCE);
      registry.registerEncoder(BoxingUtils.class, BoxingUtilsEncoder.INSTANCE);
      registry.registerEncoder(TypeAdapterUtils.class, TypeAdapterUtilsEncoder.INSTANCE);
      registry.registerEncoder(ReflectTypes.class, ReflectTypesEncoder.INSTANCE);
      registry.registerEncoder(AdapterResolver.class, AdapterResolverEncoder.INSTANCE);
      registry.registerEncoder(TimingUtils2.class, TimingUtils2Encoder.INSTANCE);
      registry.registerEncoder(MatrixUtils2.class, MatrixUtils2Encoder.INSTANCE);
      registry.registerEncoder(SemanticsTreeUtils.class, SemanticsTreeUtilsEncoder.INSTANCE);
      registry.registerEncoder(CoroutineScopeFactory.class, CoroutineScopeFactoryEncoder.INSTANCE);
      registry.registerEncoder(ErrorRecord.class, ErrorRecordEncoder.INSTANCE);
      registry.registerEncoder(EngineRecord.class, EngineRecordEncoder.INSTANCE);
      registry.registerEncoder(ConfigRecord.class, ConfigRecordEncoder.INSTANCE);
      registry.registerEncoder(UpdateRecord.class, UpdateRecordEncoder.INSTANCE);
      registry.registerEncoder(ComposeHelpersKt.class, ValueBinder.INSTANCE);
      registry.registerEncoder(TimePadding.class, TimePaddingEncoder.INSTANCE);
      registry.registerEncoder(WrapperRecord.class, ProtoEncoderRegistrar.INSTANCE);
      registry.registerEncoder(ThresholdRecord.class, ThresholdRecordEncoder.INSTANCE);
      registry.registerEncoder(NetworkRecord.class, NetworkRecordEncoder.INSTANCE);
      registry.registerEncoder(ModifierUtils.class, ModifierUtilsEncoder.INSTANCE);
      registry.registerEncoder(UserRecord.class, UserRecordEncoder.INSTANCE);
      registry.registerEncoder(FlowBuilders.class, FlowBuildersEncoder.INSTANCE);
      registry.registerEncoder(MediaRecord.class, MediaRecordEncoder.INSTANCE);
      registry.registerEncoder(ErrorLogger.class, ErrorLoggerEncoder.INSTANCE);
      registry.registerEncoder(IdentityRecord.class, ExtensionRegistryInstance.INSTANCE);
      registry.registerEncoder(EnvironmentRecord.class, EnvironmentRecordEncoder.INSTANCE);
      registry.registerEncoder(TimeUtils.class, TimeUtilsEncoder.INSTANCE);
      registry.registerEncoder(QueueRecord.class, QueueRecordEncoder.INSTANCE);
      registry.registerEncoder(EntryRecord.class, EntryRecordEncoder.INSTANCE);
      registry.registerEncoder(AccessRecord.class, AccessRecordEncoder.INSTANCE);
      registry.registerEncoder(MappingRecord.class, MappingRecordEncoder.INSTANCE);
      registry.registerEncoder(DownloadRecord.class, SerializerRegistrar.INSTANCE);
      registry.registerEncoder(IndexRecord.class, IndexRecordEncoder.INSTANCE);
      registry.registerEncoder(HtmlFormatter.class, HtmlFormatterEncoder.INSTANCE);
      registry.registerEncoder(WindowRecord.class, WindowRecordEncoder.INSTANCE);
      registry.registerEncoder(DatabaseQueries.class, MeasurementEncoderRegistrar.INSTANCE);
      registry.registerEncoder(LogDispatcher.class, LogDispatcherEncoder.INSTANCE);
      registry.registerEncoder(OptionRecord.class, OptionRecordEncoder.INSTANCE);
      registry.registerEncoder(FrameRecord.class, FrameRecordEncoder.INSTANCE);
      registry.registerEncoder(TraceRecord.class, TraceRecordEncoder.INSTANCE);
      registry.registerEncoder(QualityRecord.class, QualityRecordEncoder.INSTANCE);
      registry.registerEncoder(CommonUtils.class, CommonUtilsEncoder.INSTANCE);
      registry.registerEncoder(FloatFormatter.class, FloatFormatterEncoder.INSTANCE);
      registry.registerEncoder(NodeRecord.class, DataTypeRegistrarSeven.INSTANCE);
      registry.registerEncoder(HardwareRecord.class, HardwareRecordEncoder.INSTANCE);
      registry.registerEncoder(ByteStreamsKt.class, ByteStreamsKtEncoder.INSTANCE);
      registry.registerEncoder(FeatureRecord.class, FeatureRecordEncoder.INSTANCE);
      registry.registerEncoder(SelectionHandleUtils.class, SelectionHandleUtilsEncoder.INSTANCE);
      registry.registerEncoder(FallbackRecord.class, FallbackRecordEncoder.INSTANCE);
      registry.registerEncoder(Codes.class, CodesEncoder.INSTANCE);
      registry.registerEncoder(QuotaRecord.class, QuotaRecordEncoder.INSTANCE);
      registry.registerEncoder(JobRecord.class, JobRecordEncoder.INSTANCE);
      registry.registerEncoder(ZoneRecord.class, ZoneRecordEncoder.INSTANCE);
      registry.registerEncoder(UnitRecord.class, UnitRecordEncoder.INSTANCE);
      registry.registerEncoder(StorageRecord.class, StorageRecordEncoder.INSTANCE);
      registry.registerEncoder(LatencyRecord.class, LatencyRecordEncoder.INSTANCE);
      registry.registerEncoder(EventBundles.class, EventBundlesEncoder.INSTANCE);
      registry.registerEncoder(BatchRecord.class, BatchRecordEncoder.INSTANCE);
      registry.registerEncoder(AccelerationRecord.class, ConfigRegistrar2.INSTANCE);
      registry.registerEncoder(SparseMapUtil.class, SparseMapUtilEncoder.INSTANCE);
      registry.registerEncoder(TensorRecord.class, TypedEncoderRegistrar.INSTANCE);
      registry.registerEncoder(HostRecord.class, HostRecordEncoder.INSTANCE);
      registry.registerEncoder(NameRecord.class, NameRecordEncoder.INSTANCE);
      registry.registerEncoder(KeyRecord.class, KeyRecordEncoder.INSTANCE);
      registry.registerEncoder(MetadataRecord.class, MetadataRecordEncoder.INSTANCE);
      registry.registerEncoder(DebuggerHelper.class, DebuggerHelperEncoder.INSTANCE);
      registry.registerEncoder(QueryRecord.class, QueryRecordEncoder.INSTANCE);
      registry.registerEncoder(Logger7.class, EncoderRegistrar5.INSTANCE);
      registry.registerEncoder(WeightRecord.class, WeightRecordEncoder.INSTANCE);
      registry.registerEncoder(ConnectionRecord.class, ConnectionRecordEncoder.INSTANCE);
      registry.registerEncoder(SyncRecord.class, SyncRecordEncoder.INSTANCE);
      registry.registerEncoder(ProgressArcDrawer.class, FieldRegistrar.INSTANCE);
      registry.registerEncoder(ClientRecord.class, ClientRecordEncoder.INSTANCE);
      registry.registerEncoder(RangeCheck.class, RangeCheckEncoder.INSTANCE);
      registry.registerEncoder(HistoryRecord.class, HistoryRecordEncoder.INSTANCE);
      registry.registerEncoder(SerialDescriptorNavigator.class, DefaultEncoderRegistrar.INSTANCE);
      registry.registerEncoder(SourceRecord.class, ConverterRegistrar2.INSTANCE);
      registry.registerEncoder(PipelineRecord.class, PipelineRecordEncoder.INSTANCE);
      registry.registerEncoder(CrashFilter.class, CrashFilterEncoder.INSTANCE);
      registry.registerEncoder(ExportRecord.class, TypeValidator.INSTANCE);
      registry.registerEncoder(BufferRecord.class, ConfigRegistrar3.INSTANCE);
      registry.registerEncoder(DelegateRecord.class, DelegateRecordEncoder.INSTANCE);
      registry.registerEncoder(CornerTreatment.class, CornerTreatmentEncoder.INSTANCE);
      registry.registerEncoder(LayoutUtils.class, LayoutUtilsEncoder.INSTANCE);
      registry.registerEncoder(SizeRecord.class, SizeRecordEncoder.INSTANCE);
      registry.registerEncoder(InAppTrackingUtils.class, InAppTrackingUtilsEncoder.INSTANCE);
      registry.registerEncoder(AppRecord.class, LogEventEncoder.INSTANCE);
      registry.registerEncoder(KindRecord.class, KindRecordEncoder.INSTANCE);
      registry.registerEncoder(RequestRecord.class, RequestRecordEncoder.INSTANCE);
      registry.registerEncoder(ResponseRecord.class, ResponseRecordEncoder.INSTANCE);
      registry.registerEncoder(IndexChecks.class, IndexChecksEncoder.INSTANCE);
      registry.registerEncoder(FormatRecord.class, FormatRecordEncoder.INSTANCE);
      registry.registerEncoder(OutputRecord.class, ComponentRegistrar2.INSTANCE);
      registry.registerEncoder(LabelRecord.class, LabelRecordEncoder.INSTANCE);
      registry.registerEncoder(ScoreRecord.class, ScoreRecordEncoder.INSTANCE);
      registry.registerEncoder(ExtensionRecord.class, ExtensionRecordEncoder.INSTANCE);
      registry.registerEncoder(TimestampRecord.class, MetricsEncoder.INSTANCE);
      registry.registerEncoder(Updater.class, UpdaterEncoder.INSTANCE);
      registry.registerEncoder(FilePathResolver.class, FilePathResolverEncoder.INSTANCE);
      registry.registerEncoder(LanguageRecord.class, ModelTypeAdapter.INSTANCE);
      registry.registerEncoder(ProcessRecord.class, ExceptionEncoder.INSTANCE);
      registry.registerEncoder(ModuleRecord.class, ModuleRecordEncoder.INSTANCE);
      registry.registerEncoder(NotifierProvider.class, EmptyEventHandler.INSTANCE);
      registry.registerEncoder(TextRecord.class, ErrorThrowingEncoder.INSTANCE);
      registry.registerEncoder(LocationRecord.class, LocationRecordEncoder.INSTANCE);
      registry.registerEncoder(ProviderCallback.class, ProviderCallbackEncoder.INSTANCE);
      registry.registerEncoder(SavedStateHandles.class, SavedStateHandlesEncoder.INSTANCE);
      registry.registerEncoder(BackendRecord.class, BackendRecordEncoder.INSTANCE);
      registry.registerEncoder(EstimateRecord.class, ProtoFieldRegistry.INSTANCE);
      registry.registerEncoder(ApiProvider.class, ApiProviderEncoder.INSTANCE);
      registry.registerEncoder(CustomTabsUtils.class, CustomTabsUtilsEncoder.INSTANCE);
      registry.registerEncoder(NotificationRecord.class, NotificationRecordEncoder.INSTANCE);
      registry.registerEncoder(TransactionRunner.class, TransactionRunnerEncoder.INSTANCE);
      registry.registerEncoder(ThreadNameFactory.class, SchemaRegistrar.instance);
      registry.registerEncoder(NetworkRepository.class, RepositorySerializerRegistrar.INSTANCE);
      registry.registerEncoder(AppContextProvider.class, EncoderRegistration.INSTANCE);
      registry.registerEncoder(MapUtils2.class, MapUtils2Encoder.INSTANCE);
      registry.registerEncoder(TypeUtils.class, TypeUtilsEncoder.INSTANCE);
      registry.registerEncoder(IterationRecord.class, IterationRecordEncoder.INSTANCE);
      registry.registerEncoder(FlowEmitKt.class, FlowEmitKtEncoder.INSTANCE);
      registry.registerEncoder(BoundaryRecord.class, BoundaryRecordEncoder.INSTANCE);
      registry.registerEncoder(OverlayRecord.class, OverlayRecordEncoder.INSTANCE);
      registry.registerEncoder(LogUtil.class, LogUtilEncoder.INSTANCE);
      registry.registerEncoder(DebugFlags.class, DebugFlagsEncoder.INSTANCE);
      registry.registerEncoder(ElementRecord.class, ElementRecordEncoder.INSTANCE);
      registry.registerEncoder(BlockRecord.class, EncoderRegistrar4.INSTANCE);
      registry.registerEncoder(NumberRecord.class, NumberRecordEncoder.INSTANCE);
      registry.registerEncoder(ViewSizeCalculator.class, ErrorThrowingAdapter.INSTANCE);
      registry.registerEncoder(JournalRecord.class, JournalRecordEncoder.INSTANCE);
      registry.registerEncoder(SegmentRecord.class, SegmentRecordEncoder.INSTANCE);
      registry.registerEncoder(BoundSpec.class, BoundSpecEncoder.INSTANCE);
      registry.registerEncoder(EffectRecord.class, EffectRecordEncoder.INSTANCE);
      registry.registerEncoder(TypefaceCompatBase.class, TypefaceCompatBaseEncoder.INSTANCE);
      registry.registerEncoder(DiffSequence.class, DiffSequenceEncoder.INSTANCE);
      registry.registerEncoder(Preconditions.class, PreconditionsEncoder.INSTANCE);
      registry.registerEncoder(CompositionKeyHash.class, CompositionKeyHashEncoder.INSTANCE);
      registry.registerEncoder(DimensionRecord.class, ConverterRegistry2.INSTANCE);
      registry.registerEncoder(InstanceRecord.class, InstanceRecordEncoder.INSTANCE);
      registry.registerEncoder(JsonElements.class, JsonElementsEncoder.INSTANCE);
      registry.registerEncoder(ComposedModifierResolver.class, ComposedModifierResolverEncoder.INSTANCE);
      registry.registerEncoder(PriorityRecord.class, PriorityRecordEncoder.INSTANCE);
      registry.registerEncoder(PolicyRecord.class, PolicyRecordEncoder.INSTANCE);
      registry.registerEncoder(PlaceholderRecord.class, ProtobufNoopEncoder.INSTANCE);
      registry.registerEncoder(RetryRecord.class, RetryRecordEncoder.INSTANCE);
      registry.registerEncoder(PayloadRecord.class, PayloadRecordEncoder.INSTANCE);
      registry.registerEncoder(JoinRecord.class, JoinRecordEncoder.INSTANCE);
      registry.registerEncoder(ThemeAttributeUtils.class, ThemeAttributeUtilsEncoder.INSTANCE);
      registry.registerEncoder(BuildRecord.class, BuildRecordEncoder.INSTANCE);
      registry.registerEncoder(LimitRecord.class, LimitRecordEncoder.INSTANCE);
      registry.registerEncoder(DeltaRecord.class, DeltaRecordEncoder.INSTANCE);
   }

   /**
    * True only when this object's runtime class is a PathSegment, which for this non-final class
    * means a subclass; plain instances return false.
    */
   public boolean isPathSegment() {
      return this instanceof PathSegment;
   }

   /**
    * Casts holder.mapper to ValueMapper and returns its value for index; a mapper of any other
    * type throws ClassCastException.
    */
   @Override
   public long readLong(MapperHolder holder, int index) {
      return ((ValueMapper)holder.mapper).mapValue(index);
   }

   @Override
   public void onPictureSaved(String path) {
      // The static listener is read once into a local, so a change to the field between the null
      // check and the call cannot lead to calling null.
      PictureSavedListener listener = PictureCallbacks.listener;
      if (listener != null) {
         // With no listener set, the saved path is dropped without error; otherwise the listener
         // receives the path wrapped in a File.
         listener.onPictureSaved(new File(path));
      }

   }

   @Override
   public int computeSize(Object attribute, Object value, MarshalContext context) {
      Contribution contribution = (Contribution)attribute;
      switch(contribution.type) {
         case STRING: {
            String stringValue = (String)value;
            // Both tag and length prefix are counted by SizeCalculator.sizeString, which also
            // receives the context.
            return SizeCalculator.sizeString(ValueFields.STRING_FIELD, stringValue, context);
         }
         case LONG: {
            Long longValue = (Long)value;
            int tagSize = ValueFields.LONG_FIELD.tagSize;
            // Varint length of the value read as unsigned 64 bits, plus the tag. Example: 1 takes
            // 1 byte, 300 takes 2, and any negative value takes 10.
            return ProtobufOutputWriter.computeUInt64SizeNoTag(longValue) + tagSize;
         }
         case BOOLEAN: {
            Boolean booleanValue = (Boolean)value;
            int tagSize = ValueFields.BOOLEAN_FIELD.tagSize;
            // getClass only forces a null check, so a null value throws NullPointerException here
            // as it would in write.
            booleanValue.getClass();
            int fixedSize = ProtobufOutputWriter.FIXED_SIZE;
            // A bool is always one byte after the tag, whatever its value.
            return tagSize + 1;
         }
         case DOUBLE: {
            Double doubleValue = (Double)value;
            int tagSize = ValueFields.DOUBLE_FIELD.tagSize;
            doubleValue.getClass();
            int fixedSize = ProtobufOutputWriter.FIXED_SIZE;
            // A double is always 8 fixed bytes after the tag, whatever its value.
            return tagSize + 8;
         }
         case STRING_ARRAY:
         case LONG_ARRAY:
         case BOOLEAN_ARRAY:
         case DOUBLE_ARRAY: {
            ProtoField arrayField = ValueFields.ARRAY_FIELD;
            ArrayElementSpec arraySpec = contribution.getArrayType();
            arraySpec.getClass();
            // All four array types share one path: the element type comes from the contribution's
            // array spec, which must be non-null, and each list element is sized through
            // ApkLibraryFinder.ELEMENT_WRITER.
            return SizeCalculator.sizeRepeated(arrayField, arraySpec.elementType, (List)value, ApkLibraryFinder.ELEMENT_WRITER, context);
         }
         case EXTENDED_ATTRIBUTES: {
            ProtoField nestedField = ValueFields.NESTED_FIELD;
            NestedAttributes nested = (NestedAttributes)value;
            // The slot is taken before the nested content is sized, so it comes before any slots
            // the nested values reserve in turn; write calls context.nextSize before writing those
            // nested values, in the same order.
            int slot = context.reserveSizeSlot();
            int contentSize = AttributeListRecord.computeSize(NestedAttributeWriter.INSTANCE, nested, context);
            int size = nestedField.tagSize;
            // Tag, plus the varint length prefix, plus the content. Example: 200 content bytes
            // need a 2-byte prefix, so with a 1-byte tag the total is 203.
            size += ProtobufOutputWriter.computeUInt32SizeNoTag(contentSize) + contentSize;
            // Only the content size is stored, not the prefix or tag, because that is the length
            // write passes when it opens the nested message.
            context.sizes[slot] = contentSize;
            return size;
         }
         default:
            // Unknown types go to ThrowUtils.fail. The 0 is returned only if that call
            // returns.
            ThrowUtils.fail("Unsupported attribute type.");
            return 0;
      }
   }

   /**
    * Ignores center and interpolation and draws a straight edge: one line from the path's current
    * point to (length, 0).
    */
   public void drawEdge(float length, float center, float interpolation, EdgePath path) {
      path.lineTo(length, 0.0F);
   }

   @Override
   public Object get() {
      // Returns the process-wide SessionManager; the value is passed through
      // ProvidedChecks.checkNotNull before it is handed out.
      SessionManager sessionManager = SessionManager.getInstance();
      ProvidedChecks.checkNotNull(sessionManager);
      return sessionManager;
   }

   /**
    * The same id for every kind.
    */
   @Override
   public int getTypeId() {
      return 2;
   }

   @Override
   public void write(ProtoWriter writer, Object attribute, Object value, MarshalContext context) throws IOException {
      Contribution contribution = (Contribution)attribute;
      switch(contribution.type) {
         case STRING: {
            String stringValue = (String)value;
            writer.writeString(ValueFields.STRING_FIELD, stringValue, context);
            return;
         }
         case LONG: {
            Long longValue = (Long)value;
            // Written as int64 while computeSize counts the unsigned 64-bit varint; both give the
            // same byte length for every long, including 10 bytes for negatives.
            writer.writeInt64(ValueFields.LONG_FIELD, longValue);
            return;
         }
         case BOOLEAN: {
            Boolean booleanValue = (Boolean)value;
            writer.writeBool(ValueFields.BOOLEAN_FIELD, booleanValue);
            return;
         }
         case DOUBLE: {
            Double doubleValue = (Double)value;
            writer.writeDouble(ValueFields.DOUBLE_FIELD, doubleValue);
            return;
         }
         case STRING_ARRAY:
         case LONG_ARRAY:
         case BOOLEAN_ARRAY:
         case DOUBLE_ARRAY: {
            ProtoField arrayField = ValueFields.ARRAY_FIELD;
            ArrayElementSpec arraySpec = contribution.getArrayType();
            arraySpec.getClass();
            // The same element type, list and ELEMENT_WRITER as in computeSize, so the repeated
            // field's bytes match the size counted there.
            writer.writeRepeated(arrayField, arraySpec.elementType, (List)value, ApkLibraryFinder.ELEMENT_WRITER, context);
            return;
         }
         case EXTENDED_ATTRIBUTES: {
            ProtoField nestedField = ValueFields.NESTED_FIELD;
            NestedAttributes nested = (NestedAttributes)value;
            writer.getClass();
            // The message length given here comes from context.nextSize and must equal the content
            // size computeSize stored for this nested value, so the context must already hold the
            // sizes from computeSize.
            writer.writeStartMessage(nestedField, context.nextSize());
            AttributeListRecord.write(writer, NestedAttributeWriter.INSTANCE, nested, context);
            writer.writeEndMessage();
            return;
         }
         default:
            // Nothing is written for an unknown type; ThrowUtils.fail is called instead.
            ThrowUtils.fail("Unsupported attribute type.");
      }
   }

   @Override
   public Object resolve(LazyValue lazyValue) {
      // Runs the initializer on every call; nothing here stores the result, so each call produces
      // a fresh value.
      return lazyValue.initializer.invoke();
   }

   @Override
   public String toString() {
      switch(this.kind) {
         // Kind 19 returns a fixed description string.
         case 19:
            return "JavascriptConfig(isJavascriptEnabled=true)";
         case 23:
            // Kind 23 prints the identity hash in base 16. Example: hashCode 255 gives
            // "CreationExtras.Key@ff<" followed by the qualified name of ViewModelStoreOwner and
            // ">".
            String id = Integer.toString(this.hashCode(), CharsKt.checkRadix(16));
            id.getClass();
            String prefix = "CreationExtras.Key@";
            String hex = id;
            String open = "<";
            KClassImpl keyClass = Reflection.classOf(ViewModelStoreOwner.class);
            String qualifiedName = keyClass.getQualifiedName();
            return LayoutInflaterHelper.concat(prefix, hex, open, qualifiedName, ">");
         default:
            // Every other kind uses Object.toString.
            return super.toString();
      }
   }

   @Override
   public void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {
      // source must be a ByteBuffer, wrapped in the same ByteBufferMediaDataSource as
      // setExtractorSource uses.
      retriever.setDataSource(new ByteBufferMediaDataSource((ByteBuffer)source));
   }

   @Override
   public Object parse(JsonValueReader reader, float scale) throws UriException {
      // Delegates to JsonValueParser.parse with the same scale; a UriException from it reaches the
      // caller.
      return JsonValueParser.parse(reader, scale);
   }

   @Override
   public Object readFlag() {
      switch(this.kind) {
         case 28: {
            // Kind 28 casts the provider holder's value to BooleanFlagState, then returns the
            // current ENABLED value boxed as a Boolean.
            BooleanFlagState state = (BooleanFlagState)JsonParserProvider.INSTANCE.holder.value;
            boolean enabled = (Boolean)BooleanFlagState.ENABLED.get();
            return new Boolean(enabled);
         }
         default: {
            List flags = FeatureFlag.ALL;
            // FlagCache.INSTANCE.get() runs before the long flag is read.
            FlagCache.INSTANCE.get();
            // Every other kind reads the named long flag, passing 68 and 10000L, and narrows it to
            // int; for example 10000 stays 10000, while a value beyond int range wraps.
            return (int)((Long)FlagRegistry.INSTANCE.longFlag("measurement.upload.max_conversions_per_day", 68, 10000L).get()).longValue();
         }
      }
   }
}
