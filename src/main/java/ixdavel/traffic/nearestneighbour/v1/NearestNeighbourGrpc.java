/*
 * Describes a remote service with three bidirectional streaming calls, Area, NearestNeighbour and
 * Notify, and provides the client stubs and the server binding for it on top of gRPC. Each call
 * has a lazily built MethodDescriptor that fixes its full name and the protobuf-lite marshallers
 * for its request and response messages. Client stubs open calls with these descriptors, and the
 * server binding registers its handlers under the same ones. On the server side, bindService wraps
 * an AsyncService implementation and routes each incoming stream through MethodHandlers by a
 * numeric method id, while the service descriptor lists the same three method descriptors that
 * bindService registers.
 */
package ixdavel.traffic.nearestneighbour.v1;

import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.AreaRequest;
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NearestNeighbourRequest;
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyRequest;
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyResponse;
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse;

@io.grpc.stub.annotations.GrpcGenerated
public final class NearestNeighbourGrpc {

  /**
   * The private constructor prevents instances; the class holds only static members and nested
   * types.
   */
  private NearestNeighbourGrpc() {}

  /**
   * This is the prefix of every full method name, for example
   * "ixdavel.traffic.nearestneighbour.v1.NearestNeighbour/Area". Client and server must agree
   * on it for a call to be routed.
   */
  public static final java.lang.String SERVICE_NAME = "ixdavel.traffic.nearestneighbour.v1.NearestNeighbour";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.AreaRequest,
      ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse> getAreaMethod;

  /**
   * Returns the shared descriptor for Area and builds it on first use, so every stub and the
   * server binding work with one object that fixes the call type, the full name
   * "SERVICE_NAME/Area" and both marshallers.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Area",
      requestType = ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.AreaRequest.class,
      responseType = ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.AreaRequest,
      ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse> getAreaMethod() {
    // The volatile field is read only once on the fast path, and this local copy returns the value
    // that was checked, even if another thread writes the field later.
    io.grpc.MethodDescriptor<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.AreaRequest, ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse> getAreaMethod;
    if ((getAreaMethod = NearestNeighbourGrpc.getAreaMethod) == null) {
      synchronized (NearestNeighbourGrpc.class) {
        // This second check under the class lock is needed because another thread may have built
        // and published the descriptor between the first unlocked read and acquiring the lock;
        // without it, two threads could each build their own copy.
        if ((getAreaMethod = NearestNeighbourGrpc.getAreaMethod) == null) {
          // Sets the field and the local together; since the field is volatile, other threads see
          // a fully built descriptor. Each marshaller is created from the message's default
          // instance, which it uses to parse incoming bytes into that type.
          NearestNeighbourGrpc.getAreaMethod = getAreaMethod =
              io.grpc.MethodDescriptor.<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.AreaRequest, ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Area"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.AreaRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAreaMethod;
  }

  private static volatile io.grpc.MethodDescriptor<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NearestNeighbourRequest,
      ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse> getNearestNeighbourMethod;

  /**
   * Uses the same double-checked lazy construction as getAreaMethod, for NearestNeighbour; it
   * shares UpdateResponse as its response type with Area but takes NearestNeighbourRequest as its
   * request type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "NearestNeighbour",
      requestType = ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NearestNeighbourRequest.class,
      responseType = ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NearestNeighbourRequest,
      ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse> getNearestNeighbourMethod() {
    io.grpc.MethodDescriptor<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NearestNeighbourRequest, ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse> getNearestNeighbourMethod;
    if ((getNearestNeighbourMethod = NearestNeighbourGrpc.getNearestNeighbourMethod) == null) {
      synchronized (NearestNeighbourGrpc.class) {
        if ((getNearestNeighbourMethod = NearestNeighbourGrpc.getNearestNeighbourMethod) == null) {
          NearestNeighbourGrpc.getNearestNeighbourMethod = getNearestNeighbourMethod =
              io.grpc.MethodDescriptor.<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NearestNeighbourRequest, ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "NearestNeighbour"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NearestNeighbourRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getNearestNeighbourMethod;
  }

  private static volatile io.grpc.MethodDescriptor<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyRequest,
      ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyResponse> getNotifyMethod;

  /**
   * Uses the same lazy pattern for Notify, the only call here whose response type is
   * NotifyResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Notify",
      requestType = ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyRequest.class,
      responseType = ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyRequest,
      ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyResponse> getNotifyMethod() {
    io.grpc.MethodDescriptor<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyRequest, ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyResponse> getNotifyMethod;
    if ((getNotifyMethod = NearestNeighbourGrpc.getNotifyMethod) == null) {
      synchronized (NearestNeighbourGrpc.class) {
        if ((getNotifyMethod = NearestNeighbourGrpc.getNotifyMethod) == null) {
          NearestNeighbourGrpc.getNotifyMethod = getNotifyMethod =
              io.grpc.MethodDescriptor.<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyRequest, ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Notify"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getNotifyMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static NearestNeighbourStub newStub(io.grpc.Channel channel) {
    // The factory lets the stub base class create this stub type with default call options, and
    // copies made with changed options go through the stub's build method, so they keep this type.
    io.grpc.stub.AbstractStub.StubFactory<NearestNeighbourStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NearestNeighbourStub>() {
        @java.lang.Override
        public NearestNeighbourStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NearestNeighbourStub(channel, callOptions);
        }
      };
    return NearestNeighbourStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static NearestNeighbourBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The stub returned here declares none of the three calls of its own; it carries only the
    // channel and the call options.
    io.grpc.stub.AbstractStub.StubFactory<NearestNeighbourBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NearestNeighbourBlockingStub>() {
        @java.lang.Override
        public NearestNeighbourBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NearestNeighbourBlockingStub(channel, callOptions);
        }
      };
    return NearestNeighbourBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static NearestNeighbourFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // As with the blocking stub, the future stub returned here declares no call methods of its own
    // and only carries the channel and the options.
    io.grpc.stub.AbstractStub.StubFactory<NearestNeighbourFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NearestNeighbourFutureStub>() {
        @java.lang.Override
        public NearestNeighbourFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NearestNeighbourFutureStub(channel, callOptions);
        }
      };
    return NearestNeighbourFutureStub.newStub(factory, channel);
  }

  /**
   * Each method gets the observer for sending responses and returns the observer that will receive
   * the client's request stream. The defaults answer with an unimplemented status, so an
   * implementation only needs to override the calls it actually serves.
   */
  public interface AsyncService {

     default io.grpc.stub.StreamObserver<AreaRequest> area(
        io.grpc.stub.StreamObserver<UpdateResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getAreaMethod(), responseObserver);
    }

     default io.grpc.stub.StreamObserver<NearestNeighbourRequest> nearestNeighbour(
        io.grpc.stub.StreamObserver<UpdateResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getNearestNeighbourMethod(), responseObserver);
    }

     default io.grpc.stub.StreamObserver<NotifyRequest> notify(
        io.grpc.stub.StreamObserver<NotifyResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getNotifyMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service NearestNeighbour.
   */
  public static abstract class NearestNeighbourImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Because this is final, subclasses cannot change how they are registered; the definition
     * always comes from the static bindService, using this instance as the service.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return NearestNeighbourGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service NearestNeighbour.
   */
  public static final class NearestNeighbourStub
      extends io.grpc.stub.AbstractAsyncStub<NearestNeighbourStub> {
    private NearestNeighbourStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected NearestNeighbourStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The stub base class calls this whenever a copy is made with new options, such as a
      // deadline, so that every copy stays a NearestNeighbourStub.
      return new NearestNeighbourStub(channel, callOptions);
    }

    public io.grpc.stub.StreamObserver<AreaRequest> area(
        io.grpc.stub.StreamObserver<UpdateResponse> responseObserver) {
      // Opens a new call on the channel with this stub's options and returns the request observer
      // at once; responses arrive on responseObserver as the server sends them, and the same
      // pattern holds for the other two calls.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getAreaMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<NearestNeighbourRequest> nearestNeighbour(
        io.grpc.stub.StreamObserver<UpdateResponse> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getNearestNeighbourMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<NotifyRequest> notify(
        io.grpc.stub.StreamObserver<NotifyResponse> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getNotifyMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service NearestNeighbour.
   */
  public static final class NearestNeighbourBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<NearestNeighbourBlockingStub> {
    private NearestNeighbourBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected NearestNeighbourBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NearestNeighbourBlockingStub(channel, callOptions);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service NearestNeighbour.
   */
  public static final class NearestNeighbourFutureStub
      extends io.grpc.stub.AbstractFutureStub<NearestNeighbourFutureStub> {
    private NearestNeighbourFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected NearestNeighbourFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NearestNeighbourFutureStub(channel, callOptions);
    }
  }

  /**
   * These ids tie each registration in bindService to a case in MethodHandlers; each value must
   * stay unique and match its case, or a stream would be routed to the wrong service method.
   */
  private static final int METHODID_AREA = 0;
  private static final int METHODID_NEAREST_NEIGHBOUR = 1;
  private static final int METHODID_NOTIFY = 2;

  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * No call of this service is unary or server-streaming, and bindService registers every
     * handler as bidirectional streaming, so this overload is never the entry point and any id
     * reaching it hits the default.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the id fixed at construction; for example, the handler built with
      // METHODID_NOTIFY, value 2, calls serviceImpl.notify. The unchecked casts hold because
      // bindService builds each handler with the request and response types that match its id.
      switch (methodId) {
        case METHODID_AREA:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.area(
              (io.grpc.stub.StreamObserver<UpdateResponse>) responseObserver);
        case METHODID_NEAREST_NEIGHBOUR:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.nearestNeighbour(
              (io.grpc.stub.StreamObserver<UpdateResponse>) responseObserver);
        case METHODID_NOTIFY:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.notify(
              (io.grpc.stub.StreamObserver<NotifyResponse>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Registers all three calls under their descriptors, each wrapped as a bidirectional streaming
   * handler that shares one service instance; NearestNeighbourImplBase.bindService delegates here.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getAreaMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.AreaRequest,
              ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse>(
                service, METHODID_AREA)))
        .addMethod(
          getNearestNeighbourMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NearestNeighbourRequest,
              ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse>(
                service, METHODID_NEAREST_NEIGHBOUR)))
        .addMethod(
          getNotifyMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyRequest,
              ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyResponse>(
                service, METHODID_NOTIFY)))
        .build();
  }

  /**
   * Caches the service descriptor; getServiceDescriptor builds it lazily with the same
   * double-checked locking as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * bindService starts from this descriptor, so its list of three methods has to match the three
   * that bindService registers; adding a call means updating both places and the method ids.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (NearestNeighbourGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getAreaMethod())
              .addMethod(getNearestNeighbourMethod())
              .addMethod(getNotifyMethod())
              .build();
        }
      }
    }
    return result;
  }
}
