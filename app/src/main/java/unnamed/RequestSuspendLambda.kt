/*
 * Wraps one callApi call in a suspend CoroutineScope lambda that passes every argument through and
 * casts the result to ApiResponse<T> unchecked.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

fun <T, RequestT> ChatApi.requestSuspendLambda(
    endpoint: String,
    method: String,
    serializer: KSerializer<RequestT>,
    request: String,
    query: String,
    body: ErrorHandler,
): suspend CoroutineScope.() -> ApiResponse<T> = {
    @Suppress("UNCHECKED_CAST")
    callApi(endpoint, method, serializer, request, query, body) as ApiResponse<T>
}
