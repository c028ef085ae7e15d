/*
 * Supplies gRPC probe requests with a bearer Authorization header for the configured audience.
 */
package net.ixdavel.pellatia.telemetry

import net.ixdavel.pellatia.android.base.network.token.AccessTokenRepository
import net.ixdavel.telemetry.communication.grpc.GrpcProbeSender

class AccessTokenMetaDataProvider(
    private val accessTokenRepository: AccessTokenRepository,
    private val audience: String,
) : GrpcProbeSender.MetaDataProvider {

    /**
     * Built on each read, so every send carries whatever token the repository returns at that
     * moment.
     */
    override val metaData: Map<String, String>
        get() = mapOf(
            "Authorization" to "Bearer ${accessTokenRepository.getAccessToken(audience)}"
        )
}
