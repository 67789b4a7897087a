package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** What a relay call gives: the decoded body, a refusal with its error, a failure to reach it, or "not paired". */
sealed class ApiResult<out T>

data class ApiSuccess<out T>(@JvmField val value: T) : ApiResult<T>() {
    val data: T get() = value
}

data class ApiError(@JvmField val code: Int, @JvmField val error: ErrorInfo) : ApiResult<Nothing>()

/** A call that brought no answer to read: the relay was not reached, or the phone is not paired. */
sealed class ApiUnexpected : ApiResult<Nothing>()

data class ApiFailure(@JvmField val message: String?) : ApiUnexpected()

object UnauthorizedError : ApiUnexpected()

typealias ApiResponse<T> = ApiResult<T>
typealias Success<T> = ApiSuccess<T>
typealias ApiOffline = ApiFailure

/** The relay a paired phone talks to: its base address and the device token. */
@Serializable
data class ErrorHandler(@JvmField val baseUrl: String, @JvmField val token: String)

data class HttpRequest(val method: String, val url: String, val token: String?, val body: String?, val idempotencyKey: String?)

data class HttpResponse(val code: Int, val body: String)

/** Sends relay requests over OkHttp: bearer token, idempotency key, JSON body. */
class HttpTransport(private val monitor: ConnectionMonitor? = null, private val client: OkHttpClient = OkHttpClient()) {
    /** Tells the monitor whether the relay was reached. */
    @Throws(IOException::class)
    fun execute(request: HttpRequest): HttpResponse = try {
        send(request).also { monitor?.reached() }
    } catch (e: IOException) {
        monitor?.failed()
        throw e
    }

    private fun send(request: HttpRequest): HttpResponse {
        val builder = Request.Builder().url(request.url)
            .method(request.method, request.body?.toRequestBody(JSON_TYPE))
            .header("Accept", "application/json")
        request.token?.let { builder.header("Authorization", "Bearer $it") }
        request.idempotencyKey?.let { builder.header("Idempotency-Key", it) }
        client.newCall(builder.build()).execute().use { response ->
            return HttpResponse(response.code, response.body?.string() ?: "")
        }
    }

    private companion object {
        val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}

data class QueryParam(val name: String, val value: String?)

@Serializable
data class ErrorInfo(val code: String = "", val message: String = "", val item: InboxMessage? = null)

@Serializable
data class ErrorResponse(val error: ErrorInfo? = null)

@Serializable
data class AnswerRequest(val value: JsonElement?, val cleared: Boolean? = null, val skipped: Boolean? = null)

@Serializable
data class SendMessageRequest(val text: String?, val retry: Boolean? = null)

/** The inbox as the relay lists it: items that wait for an answer, the others, and the sync cursor. */
@Serializable
data class InboxResponse(
    val serverTime: String = "",
    val version: Long = 0L,
    val pending: List<InboxMessage> = emptyList(),
    val queued: List<InboxMessage> = emptyList(),
    val cursor: String? = null,
)

typealias SnapshotPayload = InboxResponse

@Serializable
data class PushTokenResponse(val registered: Boolean = false)

@Serializable
data class Assignee(@JvmField val id: String, @JvmField val name: String = "", @JvmField val busy: Boolean = false)

@Serializable
data class AssigneesResponse(val assignees: List<Assignee> = emptyList())

/** The relay's answer to a write: the items it changed or removed, the reason it keeps, and the session it touched. */
@Serializable
data class AckResponse(
    val changes: List<InboxMessage> = emptyList(),
    val removedItemIds: List<String> = emptyList(),
    val syncToken: SyncCursor? = null,
    val reason: Reason? = null,
    val session: SessionData? = null,
    val queue: Prototype? = null,
    val item: ReviewItem? = null,
)

typealias ApiRequest = AckResponse

@Serializable
data class ItemResponse(val item: InboxMessage)

@Serializable
data class ProjectsResponse(val projects: List<Project> = emptyList())

@Serializable
data class PrototypeResponse(val prototype: Prototype)

@Serializable
data class SearchResponse(val results: List<InboxMessage> = emptyList())

@Serializable
data class WorkflowsResponse(val workflows: List<Workflow> = emptyList())

@Serializable
data class PairRequest(val name: String, val code: String, val clientName: String)

@Serializable
data class PairedName(val id: String = "", val name: String = "")

@Serializable
data class PairResponse(val token: String, val device: PairedName = PairedName(), val user: PairedName = PairedName())

@Serializable
data class DeviceRequest(val ok: Boolean = true)
