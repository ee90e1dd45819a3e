/*
 * Holds many unrelated roles in one class. The integer `type` fixed by the constructor picks the
 * role, and the untyped slots `first` and `second` hold that role's collaborators. Roles include
 * an operator table for expression evaluation, a per-version status cache, lock-free lazily filled
 * entry slots, binder requests to location and cloud-messaging services, an atomic temp-file write
 * followed by a commit, retrying trigger registration with backoff, and a cached flag lookup. Each
 * interface method casts the slots to the types its role expects, so it must only be called on an
 * instance built by the matching constructor; otherwise a ClassCastException or
 * NullPointerException follows.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * One instance serves a single role, but the class implements every callback interface so any role
 * can be handed to the API that needs it.
 */
public final class TaskDispatcher2 implements TaskAware, OnCompleteListener, ValueProvider, Executable, OnTokenCanceledListener, ResultCallback2, Continuation, FutureCallable, Interceptor {
    /**
     * Only accept and onComplete branch on this value; the other methods assume the right role
     * without checking it.
     */
    public final int type;
    /**
     * Meaning depends on the constructor used; see each constructor for what it stores here.
     */
    public Object first;
    public Object second;

    /**
     * Type 13 gets a concurrent map and a reference queue; every other type builds the
     * operator-group table used by evaluateExpression.
     */
    public TaskDispatcher2(int i) {
        this.type = i;
        switch (i) {
            case 13:
                // Initial capacity 16, load factor 0.75 and concurrency level 10, passed straight
                // to the ConcurrentHashMap constructor.
                this.first = new ConcurrentHashMap<>(16, 0.75F, 10);
                this.second = new ReferenceQueue<>();
                return;
            default:
                // Maps each operator's symbol string to the group that evaluates it.
                this.first = new HashMap<>();
                // fallback group for operators that are not registered below
                this.second = new OperatorGroup(6);
                // Each group gets its own int id (0 to 5 and 7 here, 6 for the fallback); a
                // group's list must be complete before registerOperators runs, because
                // registration copies only the operators present at that moment.
                OperatorGroup bitwiseGroup = new OperatorGroup(0);
                ArrayList bitwiseOperators = bitwiseGroup.operators;
                bitwiseOperators.add(OperatorType.BITWISE_AND);
                bitwiseOperators.add(OperatorType.BITWISE_LEFT_SHIFT);
                bitwiseOperators.add(OperatorType.BITWISE_NOT);
                bitwiseOperators.add(OperatorType.BITWISE_OR);
                bitwiseOperators.add(OperatorType.BITWISE_RIGHT_SHIFT);
                bitwiseOperators.add(OperatorType.BITWISE_UNSIGNED_RIGHT_SHIFT);
                bitwiseOperators.add(OperatorType.BITWISE_XOR);
                // Operators added to this list after this call would not be reachable by symbol.
                registerOperators(bitwiseGroup);
                OperatorGroup comparisonGroup = new OperatorGroup(1);
                ArrayList comparisonOperators = comparisonGroup.operators;
                comparisonOperators.add(OperatorType.EQUALS);
                comparisonOperators.add(OperatorType.GREATER_THAN);
                comparisonOperators.add(OperatorType.GREATER_THAN_EQUALS);
                comparisonOperators.add(OperatorType.IDENTITY_EQUALS);
                comparisonOperators.add(OperatorType.IDENTITY_NOT_EQUALS);
                comparisonOperators.add(OperatorType.LESS_THAN);
                comparisonOperators.add(OperatorType.LESS_THAN_EQUALS);
                comparisonOperators.add(OperatorType.NOT_EQUALS);
                registerOperators(comparisonGroup);
                OperatorGroup controlGroup = new OperatorGroup(2);
                ArrayList controlOperators = controlGroup.operators;
                controlOperators.add(OperatorType.APPLY);
                controlOperators.add(OperatorType.BLOCK);
                controlOperators.add(OperatorType.BREAK);
                controlOperators.add(OperatorType.CASE);
                controlOperators.add(OperatorType.DEFAULT);
                controlOperators.add(OperatorType.CONTINUE);
                controlOperators.add(OperatorType.DEFINE_FUNCTION);
                controlOperators.add(OperatorType.FN);
                controlOperators.add(OperatorType.IF);
                controlOperators.add(OperatorType.QUOTE);
                controlOperators.add(OperatorType.RETURN);
                controlOperators.add(OperatorType.SWITCH);
                controlOperators.add(OperatorType.TERNARY);
                registerOperators(controlGroup);
                OperatorGroup logicalGroup = new OperatorGroup(3);
                ArrayList logicalOperators = logicalGroup.operators;
                logicalOperators.add(OperatorType.AND);
                logicalOperators.add(OperatorType.NOT);
                logicalOperators.add(OperatorType.OR);
                registerOperators(logicalGroup);
                OperatorGroup loopGroup = new OperatorGroup(4);
                ArrayList loopOperators = loopGroup.operators;
                loopOperators.add(OperatorType.FOR_IN);
                loopOperators.add(OperatorType.FOR_IN_CONST);
                loopOperators.add(OperatorType.FOR_IN_LET);
                loopOperators.add(OperatorType.FOR_LET);
                loopOperators.add(OperatorType.FOR_OF);
                loopOperators.add(OperatorType.FOR_OF_CONST);
                loopOperators.add(OperatorType.FOR_OF_LET);
                loopOperators.add(OperatorType.WHILE);
                registerOperators(loopGroup);
                OperatorGroup arithmeticGroup = new OperatorGroup(5);
                ArrayList arithmeticOperators = arithmeticGroup.operators;
                arithmeticOperators.add(OperatorType.ADD);
                arithmeticOperators.add(OperatorType.DIVIDE);
                arithmeticOperators.add(OperatorType.MODULUS);
                arithmeticOperators.add(OperatorType.MULTIPLY);
                arithmeticOperators.add(OperatorType.NEGATE);
                arithmeticOperators.add(OperatorType.POST_DECREMENT);
                arithmeticOperators.add(OperatorType.POST_INCREMENT);
                arithmeticOperators.add(OperatorType.PRE_DECREMENT);
                arithmeticOperators.add(OperatorType.PRE_INCREMENT);
                arithmeticOperators.add(OperatorType.SUBTRACT);
                registerOperators(arithmeticGroup);
                OperatorGroup generalGroup = new OperatorGroup(7);
                ArrayList generalOperators = generalGroup.operators;
                generalOperators.add(OperatorType.ASSIGN);
                generalOperators.add(OperatorType.CONST);
                generalOperators.add(OperatorType.CREATE_ARRAY);
                generalOperators.add(OperatorType.CREATE_OBJECT);
                generalOperators.add(OperatorType.EXPRESSION_LIST);
                generalOperators.add(OperatorType.GET);
                generalOperators.add(OperatorType.GET_INDEX);
                generalOperators.add(OperatorType.GET_PROPERTY);
                generalOperators.add(OperatorType.NULL);
                generalOperators.add(OperatorType.SET_PROPERTY);
                generalOperators.add(OperatorType.TYPEOF);
                generalOperators.add(OperatorType.UNDEFINED);
                generalOperators.add(OperatorType.VAR);
                // The general group is registered last, so if it shared a symbol with an earlier
                // group the map would point that symbol here.
                registerOperators(generalGroup);
                return;
        }
    }

    /**
     * The boolean is ignored and both slots start null; a type-28 sync helper, for example, gets
     * its slots later from setOutputStreams.
     */
    public TaskDispatcher2(int i, boolean z) {
        this.type = i;
    }

    /**
     * Leaves `first` null; call() depends on that to take the init task's pending callbacks
     * exactly once.
     */
    public TaskDispatcher2(Object obj, int i) {
        this.type = i;
        this.second = obj;
    }

    /**
     * The boolean is ignored; note the crossed order, with the first argument going to `second`
     * and the third to `first`.
     */
    public TaskDispatcher2(Object obj, boolean z, Object obj2, int i) {
        this.type = i;
        this.first = obj2;
        this.second = obj;
    }

    /**
     * Role 28: `first` is the writer whose content execute() streams into a temp file.
     */
    public TaskDispatcher2(ListHelper listHelper) {
        this.type = 28;
        this.first = listHelper;
    }

    public TaskDispatcher2(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Role 2: onComplete later removes this completion source from the adapter's entry map.
     */
    public TaskDispatcher2(Adapter adapter, TaskCompletionSource taskCompletionSource) {
        this.type = 2;
        this.first = taskCompletionSource;
        Objects.requireNonNull(adapter);
        this.second = adapter;
    }

    /**
     * Role 26: exactly one slot ends up non-null, depending on which messenger interface the
     * binder reports.
     */
    public TaskDispatcher2(IBinder iBinder) throws RemoteException {
        this.type = 26;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.first = new Messenger(iBinder);
            this.second = null;
        } else {
            // Any other descriptor, including a null one, is logged and rejected with
            // RemoteException, so no half-built instance escapes.
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
                throw new RemoteException();
            }
            this.second = new RemoteMessenger(iBinder);
            this.first = null;
        }
    }

    /**
     * Role 12: a listener holding this instance is registered with the SDK before `first` is
     * assigned its set.
     */
    public TaskDispatcher2(AppMeasurementSdk appMeasurementSdk, CrossProcessLockHelper crossProcessLockHelper) {
        this.type = 12;
        this.second = crossProcessLockHelper;
        appMeasurementSdk.a(new ConnectionListener(this, 0));
        this.first = new HashSet<>();
    }

    public TaskDispatcher2(ChainSource chainSource) {
        this.type = 19;
        this.second = new InfoTipViews(11);
        this.first = chainSource;
        // ChainConfig.init() runs on every construction of this role.
        ChainConfig.init();
    }

    /**
     * Role 25: a fixed array of i slots, each filled at most once by the getOrCreate methods;
     * indexes outside 0..i-1 throw.
     */
    public TaskDispatcher2(EntryFactory entryFactory, int i) {
        this.type = 25;
        this.second = entryFactory;
        this.first = new AtomicReferenceArray<>(i);
    }

    /**
     * Role 10: getTask returns the stored task and complete() resolves the stored completion
     * source; the location service is only null-checked, not kept.
     */
    public TaskDispatcher2(LocationService locationService, ExecutableTask executableTask, TaskCompletionSource taskCompletionSource) {
        this.type = 10;
        this.first = executableTask;
        this.second = taskCompletionSource;
        Objects.requireNonNull(locationService);
    }

    /**
     * The task is fixed at construction, so replacing it is always refused.
     */
    @Override
    public final void setTask(ExecutableTask executableTask) {
        throw new IllegalStateException();
    }

    /**
     * Role 9: `second` is a Handler on the main looper, so posted work runs on the UI thread.
     */
    public TaskDispatcher2(CallbackOwner callbackOwner) {
        this.type = 9;
        this.second = new Handler(Looper.getMainLooper());
        this.first = callbackOwner;
    }

    /**
     * Role 0: `first` caches one resolved status per version and `second` computes a status on a
     * cache miss.
     */
    public TaskDispatcher2(StatusResolver statusResolver) {
        this.type = 0;
        this.first = new SparseIntArray();
        Checks.checkNotNull(statusResolver);
        this.second = statusResolver;
    }

    /**
     * Role 15: the image format picks the first ImageConverter argument. 42 gives 1, 41 gives 2,
     * 35 gives 7, 256 gives 9, and anything else gives 0. Trace for 256: it is not 42 or 41, so i
     * becomes 7; it is not 35, so i becomes 9; it equals 256, so 9 stays.
     */
    public TaskDispatcher2(Image image) {
        int i;
        this.type = 15;
        this.first = image;
        int format = image.getFormat();
        if (format == 42) {
            i = 1;
        } else if (format != 41) {
            i = 7;
            if (format != 35) {
                i = 9;
                if (format != 256) {
                    i = 0;
                }
            }
        } else {
            i = 2;
        }
        this.second = new ImageConverter(i, 3);
    }

    /**
     * Issues a service request for roles 1, 7, 8 and the default role: obj is the connected client
     * and obj2 the caller's completion source. Any throwable, checked or not, is rethrown
     * unchanged through sneakyThrow, so a RemoteException leaves this method without being
     * declared.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        try {
            // Stays null when the service returns no cancel-token binder; the cancel listener is
            // then built around null.
            CancelTokenBinder cancelToken = null;
            switch (this.type) {
                case 1: {
                    RequestHolder requestHolder = (RequestHolder) this.first;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                    ClientBase client = (ServiceClient) obj;
                    ResponseCallback responseCallback = new ResponseCallback(requestHolder, taskCompletionSource);
                    RemoteProxy remoteProxy = (ServiceProxy) client.getRemote();
                    RequestParams requestParams = (RequestParams) this.second;
                    // The write order of callback binder, request params and then a null binder
                    // must match what the remote side reads for transaction code 2.
                    Parcel parcel = remoteProxy.obtainParcel();
                    ParcelUtil.writeStrongInterface(parcel, responseCallback);
                    ParcelUtil.writeParcelable(parcel, requestParams);
                    parcel.writeStrongBinder(null);
                    remoteProxy.sendTransaction(parcel, 2);
                    return;
                }
                case 7: {
                    TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) obj2;
                    LocationService locationService = (LocationService) obj;
                    ClientKey clientKey = LocationServicesClient.CLIENT_KEY;
                    ParcelableArg arg = (ParcelableArg) this.first;
                    CancellationToken cancellationToken = (CancellationToken) this.second;
                    // Tries three strategies in order: the callback-based updates feature at
                    // version 1 or higher, then the current-location feature at version 2 or
                    // higher, and otherwise a one-shot location request built here.
                    DocumentEntry[] entries = locationService.getEntries();
                    if (entries != null) {
                        // Linear search by feature name; entry ends null when no feature has that
                        // name, and a missing feature list skips the search entirely.
                        int i3 = 0;
                        DocumentEntry entry;
                        while (true) {
                            if (i3 >= entries.length) {
                                entry = null;
                                break;
                            }
                            entry = entries[i3];
                            if ("location_updates_with_callback".equals(entry.name)) {
                                break;
                            }
                            i3++;
                        }
                        if (entry != null && entry.getVersion() >= 1L) {
                            RemoteProxy locationRemote = (LocationRemote) locationService.getRemote();
                            CallbackAdapter callbackAdapter = new CallbackAdapter(1, taskCompletionSource2);
                            RequestWrapper requestWrapper = new RequestWrapper(4, null, callbackAdapter, null, null);
                            Parcel request = locationRemote.obtainData();
                            ParcelHelper.writeParcelable(request, arg);
                            ParcelHelper.writeParcelable(request, requestWrapper);
                            // The reply parcel carries an optional binder that the caller can use
                            // to cancel the pending request.
                            Parcel transactForResult = locationRemote.transactForResult(request, 92);
                            IBinder binder = transactForResult.readStrongBinder();
                            int version = ProtocolConstants.version;
                            if (binder != null) {
                                // In the same process the local object is returned directly;
                                // otherwise the binder is wrapped in a proxy that forwards calls
                                // over IPC.
                                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                                if (localInterface instanceof CancelTokenBinder) {
                                    cancelToken = (CancelTokenBinder) localInterface;
                                } else {
                                    cancelToken = new RemoteBinderProxy(binder, "com.google.android.gms.common.internal.ICancelToken", 5);
                                }
                            }
                            // The binder is read before recycling; reading from the parcel after
                            // recycle would be invalid.
                            transactForResult.recycle();
                            // Links the caller's CancellationToken to the remote cancel token so
                            // that cancelling the returned task also cancels the service-side
                            // request.
                            if (cancellationToken != null) {
                                cancellationToken.onCanceledRequested(new CancelTokenListener(cancelToken));
                            }
                            return;
                        }
                    }
                    DocumentEntry[] entries2 = locationService.getEntries();
                    if (entries2 != null) {
                        int i7 = 0;
                        DocumentEntry entry2;
                        while (true) {
                            if (i7 >= entries2.length) {
                                entry2 = null;
                                break;
                            }
                            entry2 = entries2[i7];
                            if ("get_current_location".equals(entry2.name)) {
                                break;
                            }
                            i7++;
                        }
                        if (entry2 != null && entry2.getVersion() >= 2L) {
                            RemoteProxy locationRemote2 = (LocationRemote) locationService.getRemote();
                            CallbackAdapter callbackAdapter2 = new CallbackAdapter(1, taskCompletionSource2);
                            Parcel request2 = locationRemote2.obtainData();
                            ParcelHelper.writeParcelable(request2, arg);
                            request2.writeStrongBinder(callbackAdapter2);
                            Parcel transactForResult2 = locationRemote2.transactForResult(request2, 87);
                            IBinder binder2 = transactForResult2.readStrongBinder();
                            int version2 = ProtocolConstants.version;
                            if (binder2 != null) {
                                IInterface localInterface2 = binder2.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                                if (localInterface2 instanceof CancelTokenBinder) {
                                    cancelToken = (CancelTokenBinder) localInterface2;
                                } else {
                                    cancelToken = new RemoteBinderProxy(binder2, "com.google.android.gms.common.internal.ICancelToken", 5);
                                }
                            }
                            transactForResult2.recycle();
                            if (cancellationToken != null) {
                                cancellationToken.onCanceledRequested(new CancelTokenCallback(cancelToken, 29));
                            }
                            return;
                        }
                    }
                    // Fallback path: the wrapper delivers a location to the caller's completion
                    // source, and the type-10 dispatcher built below is the listener registration,
                    // keyed by the executable task's identity.
                    LocationTaskWrapper locationTaskWrapper = new LocationTaskWrapper(locationService, taskCompletionSource2);
                    DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                    Checks.checkNotNull(directExecutor, "Executor must not be null");
                    // A direct executor runs the callback on the thread that delivers the update,
                    // with no extra hop.
                    ExecutableTask executableTask = new ExecutableTask(directExecutor, locationTaskWrapper);
                    IdentityLabel identity = executableTask.identity;
                    Objects.requireNonNull(identity);
                    TaskDispatcher2 taskDispatcher2 = new TaskDispatcher2(locationService, executableTask, taskCompletionSource2);
                    TaskCompletionSource taskCompletionSource3 = new TaskCompletionSource<>();
                    // Interval 0 and min update interval 0 ask for a location as soon as one is
                    // available; singleRequest below stops the request after one delivery.
                    RequestBuilder builder = new RequestBuilder(arg.priority, 0L);
                    builder.minUpdateIntervalMillis = 0L;
                    long durationMillis = arg.durationMillis;
                    // A duration of 0 or less is rejected before any request is sent.
                    Checks.checkArgument("durationMillis must be greater than 0", durationMillis > 0L);
                    builder.durationMillis = durationMillis;
                    builder.setMaxUpdateAgeMillis(arg.maxUpdateAgeMillis);
                    builder.setGranularity(arg.granularity);
                    builder.bypass = arg.bypass;
                    // Throttle values 0, 1 and 2 pass. Any other value fails the format check,
                    // with the value placed in the message: for 3, validThrottle is false and
                    // throttleValue is 3.
                    int throttle = arg.throttleBehavior;
                    int throttleValue;
                    boolean validThrottle;
                    if (throttle != 0 && throttle != 1) {
                        if (throttle == 2) {
                            throttleValue = 2;
                            validThrottle = true;
                        } else {
                            validThrottle = false;
                            throttleValue = throttle;
                        }
                    } else {
                        validThrottle = true;
                        throttleValue = throttle;
                    }
                    Checks.checkArgumentFormat(validThrottle, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleValue);
                    builder.throttleBehavior = throttle;
                    builder.singleRequest = true;
                    builder.workSource = arg.workSource;
                    locationService.requestUpdates(taskDispatcher2, builder.build(), taskCompletionSource3);
                    // When registration of the updates finishes, its result is passed on through
                    // the listener bound to the caller's completion source.
                    taskCompletionSource3.getTask().addOnCompleteListener(new CompletionListener(taskCompletionSource2, 2));
                    if (cancellationToken != null) {
                        // On cancellation a type-11 dispatcher's onCanceled removes the updates
                        // registered under this identity, with `first` holding the service and
                        // `second` the identity.
                        cancellationToken.onCanceledRequested(new TaskDispatcher2(11, locationService, identity));
                    }
                    return;
                }
                case 8: {
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                    LocationService locationService = (LocationService) obj;
                    ClientKey clientKey2 = LocationServicesClient.CLIENT_KEY;
                    // Role 8: `first` is the listener and `second` the request, forwarded
                    // unchanged.
                    locationService.requestUpdates((QrInput) this.first, (LocationRequest) this.second, taskCompletionSource);
                    return;
                }
                default: {
                    RequestHolder requestHolder = (RequestHolder) this.first;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                    ClientBase connectedClient = (ConnectedClient) obj;
                    ResultStub resultStub = new ResultStub(requestHolder, taskCompletionSource);
                    // The version code defaults to 0 when the package lookup fails, so the request
                    // is still sent.
                    Context context = requestHolder.context;
                    int i = 0;
                    try {
                        i = PackageInfoProvider.getInstance(context).getPackageInfo(0, context.getPackageName()).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    MessageArgs messageArgs = (MessageArgs) this.second;
                    messageArgs.versionCode = i;
                    MessagingRemote messagingRemote = (MessagingRemote) connectedClient.getRemote();
                    // Builds options with the flag false, then copies them into a second instance
                    // marked true that keeps the first one's flag; only the copy is sent.
                    ConnectionOptions connectionOptions = new ConnectionOptions(-1, -1, 0, true);
                    Parcelable.Creator<ClientOptions> creator = ClientOptions.CREATOR;
                    ClientOptions clientOptions = new ClientOptions(connectionOptions, false);
                    clientOptions.flag = false;
                    ConnectionOptions connectionOptions2 = clientOptions.options;
                    boolean z = clientOptions.flag;
                    ClientOptions clientOptions2 = new ClientOptions(connectionOptions2, true);
                    clientOptions2.flag = z;
                    // Hand-built binder call: the interface token first, then the callback binder,
                    // then each parcelable preceded by 1, which marks a non-null value for the
                    // reader.
                    Parcel obtain = Parcel.obtain();
                    obtain.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
                    int i2 = ParcelConstants.VALUE;
                    obtain.writeStrongBinder(resultStub);
                    obtain.writeInt(1);
                    messageArgs.writeToParcel(obtain, 0);
                    obtain.writeInt(1);
                    clientOptions2.writeToParcel(obtain, 0);
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        // Transaction code 1 with flags 0 is a synchronous two-way call;
                        // readException rethrows any exception the service wrote into the reply.
                        messagingRemote.binder.transact(1, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        obtain.recycle();
                        obtain2.recycle();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Declaring a RuntimeException return lets the compiler treat this line as the end of
            // the method, though sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object execute(EvaluationContext evaluationContext) throws IOException {
        Uri target = (Uri) evaluationContext.target;
        AtomicLong atomicLong = TempFileCounter.counter;
        int myPid = android.os.Process.myPid();
        long id = Thread.currentThread().getId();
        long currentTimeMillis = System.currentTimeMillis();
        // The process-wide counter keeps names distinct when one thread creates two files within
        // the same millisecond.
        long andIncrement = TempFileCounter.counter.getAndIncrement();
        int length = String.valueOf(myPid).length();
        int length2 = String.valueOf(id).length();
        int length3 = String.valueOf(currentTimeMillis).length();
        int length4 = String.valueOf(andIncrement).length();
        // 15 covers the 14-character prefix plus the first hyphen; the two 1s are the later
        // hyphens. Example: path /d/f, pid 1234, thread 5, time 42 and counter 0 give
        // /d/f.mobstore_tmp-1234-5-42-0.
        StringBuilder sb = new StringBuilder(length + 15 + length2 + 1 + length3 + 1 + length4);
        sb.append(".mobstore_tmp-");
        sb.append(myPid);
        sb.append("-");
        sb.append(id);
        sb.append("-");
        sb.append(currentTimeMillis);
        sb.append("-");
        sb.append(andIncrement);
        Uri build = target.buildUpon().path(String.valueOf(target.getPath()).concat(sb.toString())).build();
        FileAccess fileAccess = (FileAccess) evaluationContext.fileAccess;
        ArrayList openStreams = evaluationContext.openStreams(fileAccess.createPending(build));
        // Optional one-element array holding a sync helper; when present, the written data is
        // forced to disk before commit.
        TaskDispatcher2[] outputConverter = (TaskDispatcher2[]) this.second;
        if (outputConverter != null) {
            TaskDispatcher2 taskDispatcher2 = outputConverter[0];
            // The helper keeps the stream only if it is file-backed; otherwise its `second` stays
            // null and the sync step throws UriException.
            taskDispatcher2.setOutputStreams(openStreams);
        }
        try {
            OutputStream outputStream = (OutputStream) openStreams.get(0);
            try {
                ((ListHelper) this.first).write(outputStream);
                TaskDispatcher2[] syncTargets = (TaskDispatcher2[]) this.second;
                if (syncTargets != null) {
                    TaskDispatcher2 syncTarget = syncTargets[0];
                    if ((FileOutputStreamWithFile) syncTarget.second == null) {
                        throw new UriException("Cannot sync underlying stream");
                    }
                    ((OutputStream) syncTarget.first).flush();
                    ((FileOutputStreamWithFile) syncTarget.second).stream.getFD().sync();
                }
            } catch (Throwable th) {
                // Closes the stream on error and keeps any close failure as a suppressed exception
                // on the original one.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            // Closed before commit so the committed file is complete.
            outputStream.close();
        } catch (Exception e) {
            // Cleanup is best-effort: a pending file that is already gone is ignored. Exceptions
            // that are not IOExceptions are wrapped so the method only throws IOException.
            try {
                fileAccess.deletePending(build);
            } catch (FileNotFoundException e2) {
            }
            throw (e instanceof IOException ? (IOException) e : new IOException(e));
        }
        // Reached only after a full write and close, so the target is replaced only by complete
        // content.
        fileAccess.commit(build, target);
        return null;
    }

    /**
     * Returns a status per client version, memoized in `first`. If a higher version is already
     * cached with status 0, that 0 is reused for this version without calling the resolver.
     * Example: with cache {20:0}, version 15 finds key 20 > 15 holding 0 and returns 0. With cache
     * {20:2} the loop ends with -1, so the resolver decides. Either result is stored under version
     * 15.
     */
    public final int resolveStatusCode(Context context, GmsClientBase gmsClientBase) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(gmsClientBase);
        int version = gmsClientBase.getVersion();
        int cachedStatus = getCachedStatus(version);
        if (cachedStatus != -1) {
            return cachedStatus;
        }
        SparseIntArray sparseIntArray = (SparseIntArray) this.first;
        // The resolver runs while holding the cache lock, so concurrent callers for other versions
        // wait for it.
        synchronized (sparseIntArray) {
            int i = 0;
            int i2 = 0;
            while (true) {
                if (i2 >= sparseIntArray.size()) {
                    i = -1;
                    break;
                }
                int keyAt = sparseIntArray.keyAt(i2);
                if (keyAt > version && sparseIntArray.get(keyAt) == 0) {
                    break;
                }
                i2++;
            }
            if (i == -1) {
                i = ((StatusResolver) this.second).resolve(context, version);
            }
            sparseIntArray.put(version, i);
            return i;
        }
    }

    /**
     * Runs the init task's pending async callbacks, collects their futures into one result future,
     * and traces the run under a span named after the task.
     */
    @Override
    public final ListenableFuture call() {
        InitTask initTask = (InitTask) this.second;
        String str = String.valueOf(initTask.name);
        TraceSpan begin = initTask.tracer.begin("Initialize ".concat(str), RestrictedApiAccess.I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS);
        ResultFuture resultFuture;
        try {
            // Under the task lock, the first call takes the pending list and leaves an empty one,
            // so callbacks taken here are not handed out again; later calls reuse the list already
            // held.
            synchronized (initTask.lock) {
                if (((List) this.first) == null) {
                    this.first = initTask.pendingCallbacks;
                    initTask.pendingCallbacks = Collections.EMPTY_LIST;
                }
            }
            ArrayList arrayList = new ArrayList(((List) this.first).size());
            InitContext initContext = new InitContext((InitTask) this.second);
            Iterator iterator = ((List) this.first).iterator();
            while (iterator.hasNext()) {
                AsyncTransform asyncTransform = (AsyncTransform) iterator.next();
                // A callback that throws synchronously becomes a failed future, so one failure
                // neither skips the remaining callbacks nor aborts the run.
                try {
                    arrayList.add(asyncTransform.apply(initContext));
                } catch (Exception e) {
                    arrayList.add(FutureUtils.failedFuture(e));
                }
            }
            resultFuture = new ResultFuture(ReadOnlyList.copyOf(arrayList), true);
            ErrorRecovery errorRecovery = new ErrorRecovery(this, 10);
            Passthrough passthrough = Passthrough.INSTANCE;
            // The ErrorRecovery listener built around this instance is attached to the combined
            // future before init() starts it.
            resultFuture.listener = new ResultFutureListener(resultFuture, errorRecovery, passthrough, 1);
            resultFuture.init();
            // The span is attached to the future and then closed here, both on success and, on the
            // error path, before rethrowing.
            begin.attach(resultFuture);
        } catch (Throwable th) {
            try {
                begin.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        begin.close();
        return resultFuture;
    }

    /**
     * Returns -1 when the version has no cached status; resolveStatusCode treats -1 as a miss.
     */
    public final int getCachedStatus(int i) {
        SparseIntArray sparseIntArray = (SparseIntArray) this.first;
        synchronized (sparseIntArray) {
            return sparseIntArray.get(i, -1);
        }
    }

    /**
     * Lock-free lazy fill of slot i. A candidate is created and installed only if the slot is
     * still null. A thread that loses the race discards its candidate and returns the winner's
     * entry, so the factory may run more than once per slot, but every caller sees the same entry.
     */
    public final CacheEntry getOrCreateEntry(String str, int i, boolean z) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) this.first;
        CacheEntry cacheEntry = (CacheEntry) atomicReferenceArray.get(i);
        if (cacheEntry == null) {
            CacheEntry create = ((EntryFactory) this.second).create(str, z);
            do {
                if (atomicReferenceArray.compareAndSet(i, null, create)) {
                    // The loop repeats only while the slot reads null after a failed swap; once it
                    // is non-null, that value is returned.
                    return create;
                }
            } while (atomicReferenceArray.get(i) == null);
            return (CacheEntry) atomicReferenceArray.get(i);
        }
        return cacheEntry;
    }

    /**
     * Captures the stream list only when its first element is file-backed, storing that element in
     * both slots: `first` for flushing and `second` for fsync of its descriptor.
     */
    public final void setOutputStreams(ArrayList arrayList) {
        OutputStream outputStream = (OutputStream) ListUtils.firstElement(arrayList);
        if (outputStream instanceof FileOutputStreamWithFile) {
            this.second = (FileOutputStreamWithFile) outputStream;
            this.first = (OutputStream) arrayList.get(0);
        }
    }

    /**
     * Keys the map by each operator's symbol string; a symbol already present is overwritten and
     * points to this group.
     */
    public final void registerOperators(OperatorGroup operatorGroup) {
        ArrayList arrayList = operatorGroup.operators;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((HashMap) this.first).put(((OperatorType) arrayList.get(i)).getSymbol().toString(), operatorGroup);
        }
    }

    /**
     * Values that are not calls are returned unchanged. A call goes to the group registered for
     * its name, or to the fallback group in `second`; for example, a call named with ADD's symbol
     * is evaluated by group 5 with its argument list.
     */
    public final MessageItem2 evaluateExpression(EvaluationContext evaluationContext, MessageItem2 messageItem2) {
        MathUtils.checkNotNull(evaluationContext);
        if (!(messageItem2 instanceof CallExpression)) {
            return messageItem2;
        }
        CallExpression callExpression = (CallExpression) messageItem2;
        ArrayList arrayList = callExpression.arguments;
        String str = callExpression.name;
        HashMap hashMap = (HashMap) this.first;
        return (hashMap.containsKey(str) ? (OperatorGroup) hashMap.get(str) : (OperatorGroup) this.second).evaluate(str, evaluationContext, arrayList);
    }

    /**
     * Same race handling as getOrCreateEntry, but the candidate is a file entry built from the
     * factory's disk cache provider and the given long.
     */
    public final CacheEntry getOrCreateFileEntry(String str, int i, long j) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) this.first;
        CacheEntry cacheEntry = (CacheEntry) atomicReferenceArray.get(i);
        if (cacheEntry == null) {
            LazyDiskCacheProvider lazyDiskCacheProvider = (LazyDiskCacheProvider) ((EntryFactory) this.second).provider;
            FileEntry fileEntry = new FileEntry(str, lazyDiskCacheProvider, j);
            do {
                if (atomicReferenceArray.compareAndSet(i, null, fileEntry)) {
                    return fileEntry;
                }
            } while (atomicReferenceArray.get(i) == null);
            return (CacheEntry) atomicReferenceArray.get(i);
        }
        return cacheEntry;
    }

    /**
     * Same race handling as getOrCreateEntry, with a string entry as the candidate.
     */
    public final CacheEntry getOrCreateStringEntry(int i, String str, String str2) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) this.first;
        CacheEntry cacheEntry = (CacheEntry) atomicReferenceArray.get(i);
        if (cacheEntry == null) {
            LazyDiskCacheProvider lazyDiskCacheProvider = (LazyDiskCacheProvider) ((EntryFactory) this.second).provider;
            StringEntry stringEntry = new StringEntry(str, lazyDiskCacheProvider, str2);
            do {
                if (atomicReferenceArray.compareAndSet(i, null, stringEntry)) {
                    return stringEntry;
                }
            } while (atomicReferenceArray.get(i) == null);
            return (CacheEntry) atomicReferenceArray.get(i);
        }
        return cacheEntry;
    }

    @Override
    public final void onCanceled() {
        LocationService locationService = (LocationService) this.first;
        IdentityLabel identityLabel = (IdentityLabel) this.second;
        try {
            locationService.removeUpdates(identityLabel, true, new TaskCompletionSource<>());
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Role 2 drops its completion source from the adapter's map. Role 6 stores a successful
        // location and always counts the latch down, so a waiter wakes even on failure and then
        // sees the earlier reference value. Other roles remove their completion source from the
        // holder's listener set under its lock.
        switch (this.type) {
            case 2:
                ((Map) ((Adapter) this.second).entries).remove((TaskCompletionSource) this.first);
                return;
            case 6:
                if (task.isSuccessful()) {
                    ((AtomicReference) this.first).set((Location) task.getResult());
                }
                ((CountDownLatch) this.second).countDown();
                return;
            default: {
                ListenerHolder listenerHolder = (ListenerHolder) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                synchronized (listenerHolder.lock) {
                    listenerHolder.listeners.remove(taskCompletionSource);
                    return;
                }
            }
        }
    }

    @Override
    public final void onFailure(Throwable exc) {
        TradeHistoryFragment2 tradeHistoryFragment2 = (TradeHistoryFragment2) this.second;
        tradeHistoryFragment2.throwExtensionWarning();
        MeasurementRuntime measurementRuntime = (MeasurementRuntime) tradeHistoryFragment2.mForwardingSandbox;
        tradeHistoryFragment2.run = false;
        tradeHistoryFragment2.ectWarningView().add((PendingTradeItem) this.first);
        int retryLimit = (Integer) FeatureFlag.triggerRetryLimit.get(null);
        if (tradeHistoryFragment2.appInitiatedEventSink > retryLimit) {
            tradeHistoryFragment2.appInitiatedEventSink = 1;
            ServiceLogger serviceLogger = measurementRuntime.logger;
            MeasurementRuntime.checkLogger(serviceLogger);
            serviceLogger.errors.warn(ServiceLogger.sanitize(measurementRuntime.getConfig().getAppId()), ServiceLogger.sanitize(exc.toString()), "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
        }
        ServiceLogger serviceLogger2 = measurementRuntime.logger;
        MeasurementRuntime.checkLogger(serviceLogger2);
        serviceLogger2.errors.error(ServiceLogger.sanitize(measurementRuntime.getConfig().getAppId()), ServiceLogger.sanitize(String.valueOf(tradeHistoryFragment2.appInitiatedEventSink)), ServiceLogger.sanitize(exc.toString()), "registerTriggerAsync failed. App ID, delay in seconds, throwable");
        int i = tradeHistoryFragment2.appInitiatedEventSink;
        // The retry task is created once and reused for every later retry.
        if (tradeHistoryFragment2.retryHandler == null) {
            tradeHistoryFragment2.retryHandler = new RetryTask(tradeHistoryFragment2, measurementRuntime, 1);
        }
        // The delay is kept in seconds and converted to milliseconds here.
        tradeHistoryFragment2.retryHandler.schedule(i * 1000L);
        int i2 = tradeHistoryFragment2.appInitiatedEventSink;
        tradeHistoryFragment2.appInitiatedEventSink = i2 + i2;
    }

    @Override
    public final void onSuccess(Object obj) {
        TradeHistoryFragment2 tradeHistoryFragment2 = (TradeHistoryFragment2) this.second;
        tradeHistoryFragment2.throwExtensionWarning();
        MeasurementRuntime measurementRuntime = (MeasurementRuntime) tradeHistoryFragment2.mForwardingSandbox;
        SparseIdList sparseIdList = measurementRuntime.triggerIds;
        MeasurementRuntime.requireIds(sparseIdList);
        SparseArray sparseArray = sparseIdList.toSparseArray();
        PendingTradeItem pendingTradeItem = (PendingTradeItem) this.first;
        sparseArray.put(pendingTradeItem.id, pendingTradeItem.timestamp);
        SparseIdList sparseIdList2 = measurementRuntime.triggerIds;
        MeasurementRuntime.requireIds(sparseIdList2);
        int[] iArr = new int[sparseArray.size()];
        long[] jArr = new long[sparseArray.size()];
        for (int i = 0; i < sparseArray.size(); i++) {
            iArr[i] = sparseArray.keyAt(i);
            jArr[i] = ((Long) sparseArray.valueAt(i)).longValue();
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", iArr);
        bundle.putLongArray("uriTimestamps", jArr);
        sparseIdList2.bundleStore.save(bundle);
        tradeHistoryFragment2.run = false;
        tradeHistoryFragment2.appInitiatedEventSink = 1;
        ServiceLogger serviceLogger = measurementRuntime.logger;
        MeasurementRuntime.checkLogger(serviceLogger);
        serviceLogger.info.log(pendingTradeItem.uri, "Successfully registered trigger URI");
        tradeHistoryFragment2.flushQueue();
    }

    @Override
    public final Object then(Task task) {
        if (task.getException() instanceof MissingDependencyException) {
            return ((AuthClient) this.first).fetchByToken(((RequestKey) this.second).token());
        }
        if ((task.getException() instanceof BaseStatusException) && ((BaseStatusException) task.getException()).getStatusCode() == 29514) {
            return ((AuthClient) this.first).fetchByToken(((RequestKey) this.second).token());
        }
        return task;
    }

    @Override
    public final ExecutableTask getTask() {
        return (ExecutableTask) this.first;
    }

    @Override
    public final void complete() {
        ((TaskCompletionSource) this.second).trySetResult(null);
    }

    @Override
    public final Object get2() {
        Map map;
        FlagReader flagReader = (FlagReader) this.first;
        ConfigurationLoader configurationLoader = (ConfigurationLoader) this.second;
        Map map2 = null;
        if (!(FlagReader.isAvailable() ? ((Boolean) FlagReader.getOverride(new FlagOverride("gms:phenotype:phenotype_flag:debug_disable_caching", 1))).booleanValue() : false)) {
            map = configurationLoader.cachedValues;
        } else {
            map = configurationLoader.loadValues();
        }
        // Double-checked fill: a second read under the lock keeps two threads from both loading
        // and overwriting the cache.
        if (map == null) {
            synchronized (configurationLoader.cacheLock) {
                map = configurationLoader.cachedValues;
                if (map == null) {
                    map = configurationLoader.loadValues();
                    configurationLoader.cachedValues = map;
                }
            }
        }
        // A loader that yields null is treated as an empty map, so the lookup returns null instead
        // of throwing.
        if (map == null) {
            map = Collections.EMPTY_MAP;
        }
        if (map.containsKey(flagReader.key)) {
            map2 = map;
        }
        if (map2 == null) {
            return null;
        }
        return (String) map2.get(flagReader.key);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException at the call site, the compiler needs no throws
        // clause; after erasure the cast does nothing, so the original checked throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
