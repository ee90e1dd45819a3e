/*
 * Produces a ResolvedService on demand by asking the owner's registry to resolve that class.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ServiceResolver
constructor(val owner: ServiceProvider) : Lambda<ResolvedService>(0), Function0<ResolvedService> {
  override fun invoke(): ResolvedService {
    return owner.registry.resolve(ResolvedService::class.java)
  }
}
