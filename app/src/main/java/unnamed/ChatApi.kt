/*
 * Sends the app's REST calls and sorts each reply into an ApiResult. Every request goes through
 * executeRequest, which switches to the given dispatcher, and then through the six-argument
 * callApi. That method picks the base URL and token, makes the HTTP call, and decodes the reply
 * with the shared json instance. Write calls go through sendJson with a fresh random idempotency
 * key and decode an AckResponse. Most GET wrappers pull one field out of a successful reply and
 * pass every other result on unchanged. A 401 reply, or an error code of "not_paired", clears the
 * stored session through sessionStore.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.CancellationException

class ChatApi(
    private val httpClient: HttpTransport,
    val authStore: suspend () -> ErrorHandler?,
    private val sessionStore: suspend () -> Unit,
    private val dispatcher: CoroutineDispatcher
) {
    companion object {
        suspend fun putAnswer(
            api: ChatApi,
            sessionId: String,
            questionId: String,
            value: JsonElement?,
            skip: Boolean
        ): ApiResult<AckResponse> {
            // Each call draws a new key, so calling this again after a failure sends a different
            // key.
            val idempotencyKey = UUID.randomUUID().toString()
            val request: AnswerRequest = AnswerRequest(
                value,
                if (value == null) true else null,
                if (skip) true else null
            )
            // A null value sets the second field to true, and skip maps to true or null, never
            // false. For example, value=null with skip=false gives AnswerRequest(null, true,
            // null).
            val path = "/sessions/$sessionId/answers/$questionId"
            return api.sendJson("PUT", path, api.json.encodeToString(AnswerRequest.serializer(), request), idempotencyKey)
        }

        @Suppress("UNCHECKED_CAST")
        suspend fun getInbox(api: ChatApi, before: String? = null): ApiResult<InboxResponse> {
            // With both parameters null, buildQuery returns "" and the path is just "/inbox". With
            // before="a b" the path is "/inbox?before=a+b".
            return executeRequest(
                api,
                "GET",
                "/inbox" + buildQuery(QueryParam("before", before), QueryParam("limit", null)),
                InboxResponse.serializer(),
                null,
                null,
                null
            ) as ApiResult<InboxResponse>
        }

        suspend fun updatePushToken(api: ChatApi, pushToken: String?): Any? {
            val idempotencyKey = UUID.randomUUID().toString()
            // A null token is still sent, as a JSON null, so the body becomes {"token":null}.
            val jsonPrimitive: JsonPrimitive = pushToken?.let { JsonPrimitive(it) } ?: JsonNull
            val map: Map<String, JsonPrimitive> = mapOf("token" to jsonPrimitive)
            return executeRequest(
                api,
                "PUT",
                "/device/push",
                PushTokenResponse.serializer(),
                JsonObject(map).toString(),
                idempotencyKey,
                null
            )
        }


        /**
         * Drops parameters whose value is null and URL-encodes only the values, not the names. For
         * example, ("q","a&b") with ("kind",null) gives "?q=a%26b".
         */
        fun buildQuery(vararg params: QueryParam): String {
            val arraylist = mutableListOf<QueryParam>()
            for (param in params) {
                if ((param.value != null)) arraylist.add(param)
            }
            return if (arraylist.isEmpty()) "" else arraylist.joinToString(
                "&",
                "?"
            ) { "${it.name}=${URLEncoder.encode(it.value, "UTF-8")}" }
        }

        suspend fun executeRequest(
            api: ChatApi,
            method: String,
            path: String,
            serializer: KSerializer<*>,
            body: String? = null,
            idempotencyKey: String? = null,
            connection: ErrorHandler? = null
        ): ApiResult<Any?> {
            // The whole call runs on the dispatcher, including the authStore lookup and the
            // network request.
            return withContext(api.dispatcher) {
                api.callApi(method, path, serializer, body, idempotencyKey, connection)
            }
        }

        suspend fun sendMessage(
            api: ChatApi,
            sessionId: String,
            text: String? = null,
            retry: Boolean
        ): Any? {
            val idempotencyKey = UUID.randomUUID().toString()
            val path = "/sessions/$sessionId/send"
            // retry maps to true or null, never false.
            val request = SendMessageRequest(text, if (retry) true else null)

            return api.sendJson("POST", path, api.json.encodeToString(SendMessageRequest.serializer(), request), idempotencyKey)
        }
    }

    /**
     * The same instance encodes request bodies and decodes both success and error replies.
     */
    val json: Json = JsonHolder.json
    /** Answers an item with one of its actions, and the typed text for a reply. */
    suspend fun answer(itemId: String, actionId: String, text: String): ApiResult<AckResponse> =
        sendJson(
            "POST",
            "/items/$itemId/answer",
            json.encodeToString(AnswerBody.serializer(), AnswerBody(choice = actionId, text = text.ifEmpty { null })),
            UUID.randomUUID().toString(),
        )

    /**
     * Unlike the other GET wrappers, this one returns the ApiResult without unwrapping it. A null
     * project gives the bare "/assignees".
     */
    suspend fun getAssignees(project: String?): Any? {
        val path = "/assignees" + buildQuery(QueryParam("project", project))
        return executeRequest(this, "GET", path, AssigneesResponse.serializer(), null, null, null)
    }

    suspend fun getItem(itemId: String): Any {
        val result = executeRequest(
            this, "GET", "/items/$itemId",
            ItemResponse.serializer(),
            null, null, null
        )
        // The when has no else branch, so every ApiResult subtype needs a case here. Only a
        // success is rewrapped, with its item field.
        return when (result) {
            is ApiSuccess -> ApiSuccess((result.value as ItemResponse).item)
            is ApiError, is ApiFailure -> result
            UnauthorizedError -> UnauthorizedError
        }
    }

    suspend fun getProjects(): Any {
        val result = executeRequest(
            this, "GET", "/projects",
            ProjectsResponse.serializer(),
            null, null, null
        )
        // Same unwrapping as getItem, but with the projects list.
        return when (result) {
            is ApiSuccess -> ApiSuccess((result.value as ProjectsResponse).projects)
            is ApiError, is ApiFailure -> result
            UnauthorizedError -> UnauthorizedError
        }
    }

    suspend fun getPrototype(prototypeId: String): Any {
        val result = executeRequest(
            this, "GET", "/prototypes/$prototypeId",
            PrototypeResponse.serializer(),
            null, null, null
        )
        // getSourceState relies on this result for its cast.
        return when (result) {
            is ApiSuccess -> ApiSuccess((result.value as PrototypeResponse).prototype)
            is ApiError, is ApiFailure -> result
            UnauthorizedError -> UnauthorizedError
        }
    }

    /** The prototype a review is about. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSourceState(key: String): ApiResult<SourceSummary> = getPrototype(key) as ApiResult<SourceSummary>

    /** Answers the review of prototype [key] with the variant [item]; [message] tells a failure that has none. */
    suspend fun callApi(key: String, item: ReviewItem, input: AnswerInput, message: String): ApiResult<Decision> {
        // The body carries the variant's id plus the selected choice and text from the input.
        val body = json.encodeToString(ReviewAnswer.serializer(), ReviewAnswer(item.id, input.selected, input.text))
        val result = sendJson("POST", "/prototypes/$key/answer", body, UUID.randomUUID().toString())
        // Only a failure with no message takes the caller's message. Successes, API errors,
        // UnauthorizedError and failures that already have a message pass through unchanged.
        return if (result is ApiFailure && result.message == null) ApiFailure(message) else result
    }

    /** Asks for an edit of a variant, with the form's note. */
    suspend fun reportPatch(form: Form): ApiResult<Decision> =
        sendJson("POST", "/prototypes/edits", json.encodeToString(Form.serializer(), form), UUID.randomUUID().toString())

    suspend fun search(query: String, kind: String?): Any? {
        // q is always sent and kind is left out when null. For example, query "a b" with no kind
        // gives "/search?q=a+b".
        val path = "/search" + buildQuery(QueryParam("q", query), QueryParam("kind", kind))
        val result = executeRequest(this, "GET", path, SearchResponse.serializer(), null, null, null)
        return when (result) {
            is ApiSuccess -> ApiSuccess((result.value as SearchResponse).results)
            is ApiError, is ApiFailure -> result
            UnauthorizedError -> UnauthorizedError
        }
    }

    suspend fun callApi(
        method: String,
        path: String,
        serializer: KSerializer<*>,
        body: String?,
        idempotencyKey: String?,
        connection: ErrorHandler?
    ): ApiResult<Any?> {
        // An explicit connection wins over the stored one. If neither exists, the method returns
        // UnauthorizedError without any network call.
        val target = connection ?: authStore() ?: return UnauthorizedError
        // All trailing slashes are trimmed before "/v1" is added. For example, base "host//" with
        // path "/inbox" gives "host/v1/inbox".
        val url = target.baseUrl.trimEnd('/') + "/v1" + path

        // An empty token is passed as null.
        val token = target.token.ifEmpty { null }

        // A missing body stays null for GET and DELETE. Other methods send "{}", so a bodiless PUT
        // still carries a JSON object.
        val requestBody: String? = body ?: if (method == "GET" || method == "DELETE") null else "{}"
        val request = HttpRequest(method, url, token, requestBody, idempotencyKey)
        // Cancellation is rethrown so the coroutine can stop. An IOException becomes an ApiFailure
        // carrying the exception's message, which may be null.
        val response = try {
            httpClient.execute(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            return ApiFailure(e.message)
        }
        val code = response.code
        val text = response.body
        // Only 200 to 299 counts as success. A body that the given serializer cannot decode gives
        // the fixed failure message instead of throwing.
        if (code in 200 until 300) {
            return try {
                ApiSuccess(json.decodeFromString(serializer, text))
            } catch (e: IllegalArgumentException) {
                ApiFailure("The answer could not be read.")
            }
        }
        // An error body that is unreadable leaves error null, and the branches below then go by
        // status code alone.
        val error: ErrorInfo? = try {
            json.decodeFromString(ErrorResponse.serializer(), text).error
        } catch (e: IllegalArgumentException) {
            null
        }
        // Device is not paired (or got a 401 without details): reset the session unless a connection was passed in
        if (error?.code == "not_paired" || (error == null && code == 401)) {
            // The stored session is cleared only when the call used authStore's connection. A
            // caller-supplied connection leaves it untouched.
            if (connection == null) {
                sessionStore()
            }
            return UnauthorizedError
        } else if (error != null && error.code != "unavailable" && code < 500) {
            return ApiError(code, error)
        }

        // This is reached for 5xx replies, "unavailable" errors, and non-2xx replies other than
        // 401 with an unreadable body. For example, a 400 with an unparseable body gives
        // ApiFailure(null).
        return ApiFailure(error?.message)
    }

    suspend fun sendJson(
        method: String,
        path: String,
        body: String?,
        idempotencyKey: String
    ): ApiResult<AckResponse> {
        // Every caller's reply is decoded as an AckResponse, and a key is always required here.
        @Suppress("UNCHECKED_CAST")
        return executeRequest(this, method, path, AckResponse.serializer(), body, idempotencyKey, null) as ApiResult<AckResponse>
    }

    suspend fun getWorkflows(): Any? {
        val result = executeRequest(
            this, "GET", "/workflows",
            WorkflowsResponse.serializer(),
            null, null, null
        )
        // Same unwrapping as getItem, but with the workflows field.
        return when (result) {
            is ApiSuccess -> ApiSuccess((result.value as WorkflowsResponse).workflows)
            is ApiError, is ApiFailure -> result
            UnauthorizedError -> UnauthorizedError
        }
    }

    suspend fun getSession(sessionId: String): Any? {
        val result = executeRequest(
            this, "GET", "/sessions/$sessionId",
            SessionResponse.serializer(),
            null, null, null
        )
        // Same unwrapping as getItem, but with the session field.
        return when (result) {
            is ApiSuccess -> ApiSuccess((result.value as SessionResponse).session)
            is ApiError, is ApiFailure -> result
            UnauthorizedError -> UnauthorizedError
        }
    }
}
