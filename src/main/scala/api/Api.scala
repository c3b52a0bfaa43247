package api

import anorm._
import play.api.Play.current
import play.api.db.DB
import play.api.libs.json.Json
import play.api.mvc._
import play.api.mvc.Results._

/** Answers and SQL helpers that the controllers share. */
object Api {
  def created(id: models.UUID) = Ok(Json.obj("id" -> id.stringify))
  def badRequest(message: String) = BadRequest(Json.obj("message" -> message))
  def notFound(what: String) = NotFound(Json.obj("message" -> (what + " not found")))
  val success = Ok(Json.obj("status" -> "success"))

  /** Success if rows changed, else 404 for what is missing. */
  def done(rows: Int, what: String) = if (rows > 0) success else notFound(what)

  /** An action on a JSON body whose string field `name` must be there and not blank. */
  def withField(name: String)(f: String => Result) = Action(BodyParsers.parse.json) { request =>
    (request.body \ name).asOpt[String].filter(_.trim.nonEmpty).fold(badRequest(name + " is missing or blank"))(f)
  }

  def query[A](sql: String, parser: ResultSetParser[A], params: ParameterValue*): A =
    DB.withConnection { implicit c => SQL(sql).onParams(params: _*).as(parser) }

  /** The rows of `from` ("table where ..."). */
  def count(from: String, params: ParameterValue*) = query("select count(*) from " + from, SqlParser.scalar[Long].single, params: _*)

  def exists(from: String, params: ParameterValue*) = count(from, params: _*) > 0

  def update(sql: String, params: ParameterValue*): Int = DB.withConnection { implicit c => SQL(sql).onParams(params: _*).executeUpdate() }
}
