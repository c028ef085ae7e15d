package net.ixdavel.telemetry.communication.grpc

/**
 * Thrown when a probe is sent through a sender whose channel is already shut down; retrying
 * cannot help.
 */
class ClientShutdownException : Exception("gRPC client is shut down")
