/*
 * Describes a gRPC service with one bidirectional streaming call, PushStreamed, sending Probe
 * messages and receiving PushStreamedResponse messages, and provides its client stubs and server
 * binding. The method descriptor and the service descriptor are each built once on first use under
 * the class lock and cached in volatile fields, so stubs, bindService and getServiceDescriptor
 * share the same instances. Clients open calls through ProbeInputStub, the only stub here with a
 * pushStreamed method; servers extend ProbeInputImplBase or implement AsyncService, and
 * bindService wires the implementation to the call through MethodHandlers.
 */
package ixdavel.traffic.probe.input.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * <pre>
 * Probe input service: the client streams probes, the server answers each probe.
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class ProbeInputGrpc {

  private ProbeInputGrpc() {}

  /**
   * Joined with 'PushStreamed' into the full method name
   * 'ixdavel.traffic.probe.input.v1.ProbeInput/PushStreamed', which client and server must agree
   * on for calls to route.
   */
  public static final java.lang.String SERVICE_NAME = "ixdavel.traffic.probe.input.v1.ProbeInput";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ixdavel.traffic.probe.input.v1.ProbeService.Probe,
      ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse> getPushStreamedMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PushStreamed",
      requestType = ixdavel.traffic.probe.input.v1.ProbeService.Probe.class,
      responseType = ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<ixdavel.traffic.probe.input.v1.ProbeService.Probe,
      ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse> getPushStreamedMethod() {
    // Double-checked locking: the first read of the volatile field skips the lock once a
    // descriptor exists, and the second read inside the lock stops two threads from both building
    // one.
    io.grpc.MethodDescriptor<ixdavel.traffic.probe.input.v1.ProbeService.Probe, ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse> getPushStreamedMethod;
    if ((getPushStreamedMethod = ProbeInputGrpc.getPushStreamedMethod) == null) {
      synchronized (ProbeInputGrpc.class) {
        if ((getPushStreamedMethod = ProbeInputGrpc.getPushStreamedMethod) == null) {
          // Lite-protobuf marshallers take the default Probe and PushStreamedResponse instances as
          // prototypes for parsing each message; volatile publication makes the finished
          // descriptor visible to other threads.
          ProbeInputGrpc.getPushStreamedMethod = getPushStreamedMethod =
              io.grpc.MethodDescriptor.<ixdavel.traffic.probe.input.v1.ProbeService.Probe, ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "PushStreamed"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ixdavel.traffic.probe.input.v1.ProbeService.Probe.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getPushStreamedMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ProbeInputStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory with the channel and default call options to make
    // the concrete stub.
    io.grpc.stub.AbstractStub.StubFactory<ProbeInputStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ProbeInputStub>() {
        @java.lang.Override
        public ProbeInputStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProbeInputStub(channel, callOptions);
        }
      };
    return ProbeInputStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ProbeInputBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<ProbeInputBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ProbeInputBlockingStub>() {
        @java.lang.Override
        public ProbeInputBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProbeInputBlockingStub(channel, callOptions);
        }
      };
    return ProbeInputBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ProbeInputFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<ProbeInputFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ProbeInputFutureStub>() {
        @java.lang.Override
        public ProbeInputFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProbeInputFutureStub(channel, callOptions);
        }
      };
    return ProbeInputFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Probe input service: the client streams probes, the server answers each probe.
   * </pre>
   */
  public interface AsyncService {

    /**
     */
    default io.grpc.stub.StreamObserver<ixdavel.traffic.probe.input.v1.ProbeService.Probe> pushStreamed(
        io.grpc.stub.StreamObserver<ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse> responseObserver) {
      // Used when an implementation does not override pushStreamed: the client sees the method
      // reported as unimplemented.
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getPushStreamedMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service ProbeInput.
   * <pre>
   * Probe input service: the client streams probes, the server answers each probe.
   * </pre>
   */
  public static abstract class ProbeInputImplBase
      implements io.grpc.BindableService, AsyncService {

    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Final, so subclasses supply pushStreamed and the binding always goes through the static
      // bindService.
      return ProbeInputGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service ProbeInput.
   * <pre>
   * Probe input service: the client streams probes, the server answers each probe.
   * </pre>
   */
  public static final class ProbeInputStub
      extends io.grpc.stub.AbstractAsyncStub<ProbeInputStub> {
    private ProbeInputStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ProbeInputStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Called by the inherited with... methods, such as withDeadline, to copy the stub with
      // changed call options.
      return new ProbeInputStub(channel, callOptions);
    }

    /**
     */
    public io.grpc.stub.StreamObserver<ixdavel.traffic.probe.input.v1.ProbeService.Probe> pushStreamed(
        io.grpc.stub.StreamObserver<ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse> responseObserver) {
      // Each call opens a new ClientCall with this stub's options; the returned observer sends
      // Probes via onNext and ends the stream with onCompleted, while answers arrive on
      // responseObserver.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getPushStreamedMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service ProbeInput.
   * <pre>
   * Probe input service: the client streams probes, the server answers each probe.
   * </pre>
   */
  public static final class ProbeInputBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<ProbeInputBlockingStub> {
    /**
     * Instances come only from newBlockingStub or build; this stub declares no pushStreamed, so
     * the bidirectional call needs ProbeInputStub.
     */
    private ProbeInputBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ProbeInputBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProbeInputBlockingStub(channel, callOptions);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service ProbeInput.
   * <pre>
   * Probe input service: the client streams probes, the server answers each probe.
   * </pre>
   */
  public static final class ProbeInputFutureStub
      extends io.grpc.stub.AbstractFutureStub<ProbeInputFutureStub> {
    /**
     * Like the blocking stub, this one has no call methods of its own.
     */
    private ProbeInputFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ProbeInputFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProbeInputFutureStub(channel, callOptions);
    }
  }

  /**
   * The only method id; bindService passes it to MethodHandlers, whose switches branch on it.
   */
  private static final int METHODID_PUSH_STREAMED = 0;

  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * One handler class covers all four call shapes; which invoke runs depends on how bindService
     * registered it.
     */
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No id maps to the single-request form, so this always throws; the bidirectional
      // registration uses the other invoke.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_PUSH_STREAMED:
          // The unchecked casts hold because bindService fixes Req and Resp to Probe and
          // PushStreamedResponse for this id.
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.pushStreamed(
              (io.grpc.stub.StreamObserver<ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // Built from the cached descriptors, so the server advertises the same service name and method
    // that clients call.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getPushStreamedMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              ixdavel.traffic.probe.input.v1.ProbeService.Probe,
              ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse>(
                service, METHODID_PUSH_STREAMED)))
        .build();
  }

  /**
   * Built lazily by getServiceDescriptor; volatile for the same double-checked pattern as the
   * method descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // One volatile read on the fast path; the second read under the lock settles races between
    // first callers.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ProbeInputGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getPushStreamedMethod())
              .build();
        }
      }
    }
    return result;
  }
}
