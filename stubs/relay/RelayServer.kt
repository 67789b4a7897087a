// Stand-in for the relay server the app pairs with: a small HTTP server on loopback, in memory,
// seeded from a JSON file (stubs/relay-seed.json by default). It answers the /v1 paths the app
// calls, records every request it receives, and changes its state for real: an answer answers the
// item, undo takes it back, unpairing forgets the device, a wrong pairing code and an unknown token
// are refused. Start it alone with `RelayServer.main` (port from -Drelay.port, default 8787).
package relay

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class RelayServer(seed: JsonObject = loadSeed(null), port: Int = portSetting()) {
    /** One request as the relay received it. */
    data class Received(val method: String, val path: String, val query: String?, val token: String?, val idempotencyKey: String?, val body: JsonElement?)

    data class Device(val token: String, val id: String, var name: String, val clientName: String, var pushToken: String? = null)

    private data class Answered(val itemId: String, val before: JsonObject)

    private val json = Json { ignoreUnknownKeys = true }
    private val lock = Any()
    private val codes = LinkedHashSet<String>()
    private val devices = LinkedHashMap<String, Device>()
    private val items = LinkedHashMap<String, JsonObject>()
    private val sessions = LinkedHashMap<String, JsonObject>()
    private val prototypes = LinkedHashMap<String, JsonObject>()
    private val answered = LinkedHashMap<String, Answered>()
    private var projects: JsonElement = JsonArray(emptyList())
    private var workflows: JsonElement = JsonArray(emptyList())
    private var assignees: JsonElement = JsonArray(emptyList())
    private var settings: JsonObject = JsonObject(emptyMap())
    private var version = 1L
    private var nextId = 1
    private val userId: String

    val received: MutableList<Received> = CopyOnWriteArrayList()

    /** Set false to make the relay answer every call with 503 "unavailable", as a relay that is down. */
    @Volatile
    var available = true

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        seed["codes"]?.jsonArray?.forEach { codes += it.jsonPrimitive.content }
        seed["items"]?.jsonArray?.forEach { val item = it.jsonObject; items[item.string("id")!!] = item }
        seed["sessions"]?.jsonArray?.forEach { val s = it.jsonObject; sessions[s.string("id")!!] = s }
        seed["prototypes"]?.jsonArray?.forEach { val p = it.jsonObject; prototypes[p.string("id")!!] = p }
        seed["projects"]?.let { projects = it }
        seed["workflows"]?.let { workflows = it }
        seed["assignees"]?.let { assignees = it }
        seed["settings"]?.let { settings = it.jsonObject }
        userId = seed.string("userId") ?: "user-1"
        server.createContext("/") { exchange -> handle(exchange) }
    }

    val port: Int get() = server.address.port
    val address: String get() = "127.0.0.1:$port"

    fun start(): RelayServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** A fresh six-digit pairing code that one phone may use once. */
    fun issueCode(): String = synchronized(lock) {
        var code: String
        do {
            code = (100000 + (Math.random() * 900000).toInt()).toString()
        } while (code in codes)
        codes += code
        code
    }

    fun devices(): List<Device> = synchronized(lock) { devices.values.toList() }

    /** The settings the phone last put. */
    fun settings(): JsonObject = synchronized(lock) { settings }

    fun item(id: String): JsonObject? = synchronized(lock) { items[id] }

    fun prototype(id: String): JsonObject? = synchronized(lock) { prototypes[id] }

    fun putItem(item: JsonObject) = synchronized(lock) {
        items[item.string("id")!!] = item
        version++
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath.removePrefix("/v1")
            val query = exchange.requestURI.rawQuery
            val text = exchange.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) null else runCatching { json.parseToJsonElement(text) }.getOrNull()
            // A page in the app's WebView is signed in by the inbox_token cookie instead of the bearer token.
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                ?: exchange.requestHeaders.getFirst("Cookie")?.split(';')?.map { it.trim() }
                    ?.firstOrNull { it.startsWith("inbox_token=") }?.removePrefix("inbox_token=")
            received += Received(exchange.requestMethod, path, query, token, exchange.requestHeaders.getFirst("Idempotency-Key"), body)
            val (code, answer) = if (!available) {
                503 to error("unavailable", "The relay is down.")
            } else {
                synchronized(lock) { route(exchange.requestMethod, path, parseQuery(query), token, body) }
            }
            val bytes = answer.toString().encodeToByteArray()
            exchange.responseHeaders.add("Content-Type", if (answer is JsonElement) "application/json" else "text/html; charset=utf-8")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } catch (e: Throwable) {
            exchange.sendResponseHeaders(500, -1)
        } finally {
            exchange.close()
        }
    }

    private fun route(method: String, path: String, query: Map<String, String>, token: String?, body: JsonElement?): Pair<Int, Any> {
        val parts = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        if (method == "POST" && path == "/pair") return pair(body?.jsonObject)
        val device = devices[token] ?: return 401 to error("not_paired", "This phone is not paired.")
        return when {
            method == "GET" && path == "/inbox" -> 200 to inbox()
            method == "GET" && parts.size == 2 && parts[0] == "items" ->
                items[parts[1]]?.let { 200 to buildJsonObject { put("item", it) } } ?: (404 to error("gone", "This item is gone."))
            method == "POST" && parts.size == 3 && parts[0] == "items" -> act(parts[1], parts[2], body?.jsonObject)
            method == "POST" && parts.size == 2 && parts[0] == "undo" -> undo(parts[1])
            method == "POST" && path == "/say" -> 200 to ack()
            method == "PUT" && path == "/device/push" -> {
                device.pushToken = body?.jsonObject?.string("token")
                200 to buildJsonObject { put("registered", device.pushToken != null) }
            }
            method == "GET" && path == "/device" -> 200 to buildJsonObject {
                put("info", buildJsonObject { put("id", device.id); put("name", device.name) })
                put("server", buildJsonObject { put("url", "http://$address") })
            }
            method == "DELETE" && path == "/device" -> {
                devices.remove(device.token)
                200 to buildJsonObject { put("ok", true) }
            }
            method == "GET" && path == "/settings" -> 200 to settings
            method == "PUT" && path == "/settings" -> {
                settings = body?.jsonObject ?: settings
                200 to settings
            }
            method == "GET" && parts.size == 2 && parts[0] == "sessions" ->
                sessions[parts[1]]?.let { 200 to buildJsonObject { put("session", it) } } ?: (404 to error("gone", "This session is gone."))
            method == "PUT" && parts.size == 4 && parts[0] == "sessions" && parts[2] == "answers" -> answerStep(parts[1], parts[3], body?.jsonObject)
            method == "POST" && parts.size == 3 && parts[0] == "sessions" && parts[2] == "send" -> sendSession(parts[1])
            method == "GET" && path == "/projects" -> 200 to buildJsonObject { put("projects", projects) }
            method == "GET" && path == "/workflows" -> 200 to buildJsonObject { put("workflows", workflows) }
            method == "GET" && path == "/assignees" -> 200 to buildJsonObject { put("assignees", assignees) }
            method == "GET" && path == "/search" -> 200 to search(query["q"].orEmpty(), query["kind"])
            method == "GET" && parts.size == 2 && parts[0] == "prototypes" ->
                prototypes[parts[1]]?.let { 200 to buildJsonObject { put("prototype", withUrl(it)) } } ?: (404 to error("gone", "This prototype is gone."))
            method == "GET" && parts.size == 3 && parts[0] == "prototypes" && parts[2] == "page" ->
                prototypes[parts[1]]?.let { 200 to page(it) } ?: (404 to error("gone", "This prototype is gone."))
            method == "POST" && parts.size == 3 && parts[0] == "prototypes" && parts[2] == "answer" -> answerPrototype(parts[1], body?.jsonObject)
            method == "POST" && path == "/prototypes/edits" -> requestEdit(body?.jsonObject)
            method == "POST" && (path == "/tasks" || path == "/runs") -> startRun(path.removePrefix("/"), body?.jsonObject)
            else -> 404 to error("not_found", "No such path: $method $path")
        }
    }

    private fun pair(request: JsonObject?): Pair<Int, JsonElement> {
        val code = request?.string("code")
        if (code == null || !codes.remove(code)) return 400 to error("bad_code", "This pairing code is not valid.")
        val device = Device(UUID.randomUUID().toString(), "device-${nextId++}", request.string("name").orEmpty(), request.string("clientName").orEmpty())
        devices[device.token] = device
        return 200 to buildJsonObject {
            put("token", device.token)
            put("device", buildJsonObject { put("id", device.id); put("name", device.name) })
            put("user", buildJsonObject { put("id", userId) })
        }
    }

    private fun inbox(): JsonObject {
        val (pending, queued) = items.values.filter { it.bool("active") != false }.partition { it.bool("requiresAnswer") == true }
        return buildJsonObject {
            put("serverTime", Instant.now().toString())
            put("version", version)
            put("pending", JsonArray(pending))
            put("queued", JsonArray(queued))
            put("cursor", "v$version")
        }
    }

    /** answer, later, confirm, change and cancel. An item answered already is refused with it. */
    private fun act(id: String, action: String, body: JsonObject?): Pair<Int, JsonElement> {
        val item = items[id] ?: return 404 to error("gone", "This item is gone.")
        if (action !in setOf("answer", "later", "confirm", "change", "cancel")) return 404 to error("not_found", "No such action.")
        if (item.bool("requiresAnswer") != true && action == "answer") {
            return 409 to error("already_answered", "This was answered already.", item)
        }
        val changed = JsonObject(item + mapOf(
            "requiresAnswer" to JsonPrimitive(false),
            "active" to JsonPrimitive(action != "cancel"),
            "answer" to buildJsonObject { put("action", action); body?.let { put("body", it) } },
        ))
        items[id] = changed
        version++
        val reasonId = "reason-${nextId++}"
        answered[reasonId] = Answered(id, item)
        return 200 to ack(changes = listOf(changed), reason = buildJsonObject { put("id", reasonId); put("type", action) })
    }

    private fun undo(reasonId: String): Pair<Int, JsonElement> {
        val done = answered.remove(reasonId) ?: return 404 to error("gone", "There is nothing to undo.")
        items[done.itemId] = done.before
        version++
        return 200 to ack(changes = listOf(done.before))
    }

    private fun answerStep(sessionId: String, questionId: String, body: JsonObject?): Pair<Int, JsonElement> {
        val session = sessions[sessionId] ?: return 404 to error("gone", "This session is gone.")
        val answers = session["answers"]?.jsonObject.orEmpty()
        val answer = buildJsonObject {
            put("value", body?.get("value") ?: JsonNull)
            put("cleared", body?.bool("cleared") == true)
        }
        val updated = JsonObject(session + ("answers" to JsonObject(answers + (questionId to answer))))
        sessions[sessionId] = updated
        return 200 to ack(session = updated)
    }

    private fun sendSession(sessionId: String): Pair<Int, JsonElement> {
        val session = sessions[sessionId] ?: return 404 to error("gone", "This session is gone.")
        val updated = JsonObject(session + ("status" to JsonPrimitive("Sent")))
        sessions[sessionId] = updated
        return 200 to ack(session = updated)
    }

    /** A prototype's page address: one the seed gives as a path is on this relay. */
    private fun withUrl(prototype: JsonObject): JsonObject {
        val url = prototype.string("url") ?: return prototype
        return if (url.startsWith("/")) JsonObject(prototype + ("url" to JsonPrimitive("http://$address/v1$url"))) else prototype
    }

    /** The prototype's page, with a button that posts a "sent" message through the app's bridge. */
    private fun page(prototype: JsonObject): String {
        val title = prototype.string("title").orEmpty().replace("&", "&amp;").replace("<", "&lt;")
        return "<!doctype html><html><head><title>$title</title></head><body><h1>$title</h1>" +
            "<button onclick='InboxHost.post(JSON.stringify({type:\"sent\"}))'>Send</button></body></html>"
    }

    private fun hasOption(prototype: JsonObject, option: String?) =
        prototype["options"]?.jsonArray?.any { it.jsonObject.string("id") == option } == true

    /** The review's answer: kept on the prototype, and the items that ask for this review are answered. */
    private fun answerPrototype(id: String, body: JsonObject?): Pair<Int, JsonElement> {
        val prototype = prototypes[id] ?: return 404 to error("gone", "This prototype is gone.")
        if (body == null || !hasOption(prototype, body.string("option"))) return 400 to error("bad_option", "This variant is not part of the prototype.")
        val updated = JsonObject(prototype + ("answer" to body))
        prototypes[id] = updated
        val changed = items.values.filter { it["cursor"]?.jsonObject?.string("id") == id && it.bool("requiresAnswer") == true }
            .map { JsonObject(it + ("requiresAnswer" to JsonPrimitive(false))) }
        changed.forEach { items[it.string("id")!!] = it }
        version++
        return 200 to ack(changes = changed, queue = withUrl(updated))
    }

    /** An edit request for one variant, with its note, kept on the prototype that has the variant. */
    private fun requestEdit(body: JsonObject?): Pair<Int, JsonElement> {
        val option = body?.string("id")
        val (id, prototype) = prototypes.entries.firstOrNull { hasOption(it.value, option) }?.toPair()
            ?: return 404 to error("gone", "This variant is gone.")
        val note = body?.string("note")
        if (note.isNullOrBlank()) return 400 to error("bad_request", "An edit request needs a note.")
        val edit = buildJsonObject { put("option", option); put("note", note) }
        val updated = JsonObject(prototype + ("edits" to JsonArray(prototype["edits"]?.jsonArray.orEmpty() + edit)))
        prototypes[id] = updated
        return 200 to ack(queue = withUrl(updated))
    }

    private fun search(q: String, kind: String?): JsonObject = buildJsonObject {
        put("results", JsonArray(items.values.filter { item ->
            (kind == null || item.string("kind") == kind) &&
                (item.toString().contains(q, ignoreCase = true))
        }))
    }

    /** A started task or run becomes a new item in the inbox. */
    private fun startRun(kind: String, body: JsonObject?): Pair<Int, JsonElement> {
        val id = "$kind-${nextId++}"
        val item = buildJsonObject {
            put("id", id)
            put("kind", if (kind == "tasks") "Task" else "Run")
            put("createdAt", Instant.now().toString())
            put("post", buildJsonObject {
                put("state", "Finished")
                put("title", body?.string("title") ?: body?.string("text") ?: (body?.get("context") as? JsonObject)?.string("prompt") ?: id)
            })
            body?.let { put("request", it) }
        }
        items[id] = item
        version++
        return 200 to ack(changes = listOf(item))
    }

    private fun ack(changes: List<JsonObject> = emptyList(), reason: JsonObject? = null, session: JsonObject? = null, queue: JsonObject? = null) = buildJsonObject {
        put("changes", JsonArray(changes))
        reason?.let { put("reason", it) }
        session?.let { put("session", it) }
        queue?.let { put("queue", it) }
    }

    private fun error(code: String, message: String, item: JsonObject? = null) = buildJsonObject {
        put("error", buildJsonObject {
            put("code", code)
            put("message", message)
            item?.let { put("item", it) }
        })
    }

    companion object {
        fun portSetting(): Int = (System.getProperty("relay.port") ?: System.getenv("RELAY_PORT"))?.toIntOrNull() ?: 0

        /** The seed file: the given path, else -Drelay.seed, else stubs/relay-seed.json (or ../stubs/ from app/). */
        fun loadSeed(path: String?): JsonObject {
            val file = listOfNotNull(path, System.getProperty("relay.seed"), "stubs/relay-seed.json", "../stubs/relay-seed.json")
                .map(::File).firstOrNull { it.isFile } ?: return JsonObject(emptyMap())
            return Json.parseToJsonElement(file.readText()).jsonObject
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val port = (System.getProperty("relay.port") ?: System.getenv("RELAY_PORT"))?.toIntOrNull() ?: 8787
            val relay = RelayServer(loadSeed(args.firstOrNull()), port).start()
            val code = relay.issueCode()
            println("Relay stand-in on http://${relay.address}/v1 - pair with inbox://pair?relay=${relay.address}&code=$code")
        }
    }
}

private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

private fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.content?.toBooleanStrictOrNull()

private fun parseQuery(query: String?): Map<String, String> =
    query?.split('&')?.filter { it.contains('=') }?.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    } ?: emptyMap()
