package kotlin.time

import com.fennotix.qba.q6.c

/**
 * Private constructor and empty body, so no code outside can instantiate this.
 */
class DurationUnitKt private constructor() : c() {

}
