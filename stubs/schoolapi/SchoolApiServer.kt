/* Stand-in for the school API server (not to be had here): an HTTP server on 127.0.0.1 that takes
 * the leave-with-permission form, records each request and answers {success, message, code}. */
package schoolapi

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okio.buffer
import okio.source

class SchoolApiServer private constructor(private val server: HttpServer) {
    /** A request as received: its form fields, and the attached file's name and bytes if any. */
    class LeaveRequest(val fields: Map<String, String>, val fileName: String?, val fileBytes: ByteArray?)

    val requests = CopyOnWriteArrayList<LeaveRequest>()

    private fun leaveWithPermission(exchange: HttpExchange) {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").toMediaType().parameter("boundary")!!
        val fields = HashMap<String, String>()
        var fileName: String? = null
        var fileBytes: ByteArray? = null
        MultipartReader(exchange.requestBody.source().buffer(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)!!.groupValues[1]
                val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (file == null) {
                    fields[name] = part.body.readUtf8()
                } else {
                    fileName = file
                    fileBytes = part.body.readByteArray()
                }
            }
        }
        requests += LeaveRequest(fields, fileName, fileBytes)
        val invalid = listOf("student_user_id", "section_id", "date").firstOrNull { !isValid(it, fields[it]) }
        val answer = if (invalid == null) {
            mapOf(
                "success" to true,
                "message" to "Leave with permission recorded for student ${fields["student_user_id"]} at ${fields["date"]}",
                "code" to 200
            )
        } else {
            mapOf("success" to false, "message" to "$invalid is invalid", "code" to 422)
        }
        val body = moshi.adapter(Map::class.java).toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun isValid(field: String, value: String?): Boolean = when {
        value.isNullOrBlank() -> false
        field != "date" -> true
        else -> runCatching { LocalDateTime.parse(value, DATE_TIME) }.isSuccess
    }

    fun stop() = server.stop(0)

    companion object {
        const val PATH = "/api/attendance/leave-with-permission"
        private val DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd H:m")
        private val moshi = Moshi.Builder().build()

        fun start(port: Int): SchoolApiServer {
            val server = SchoolApiServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0))
            server.server.createContext(PATH) { exchange -> exchange.use { server.leaveWithPermission(it) } }
            server.server.start()
            return server
        }
    }
}
