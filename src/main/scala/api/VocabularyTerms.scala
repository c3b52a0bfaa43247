/*
 * Reads vocabulary terms as JSON objects, one by id and all as a list, through one shared query.
 */
package api

import anorm._
import anorm.SqlParser.str
import api.Api._
import models.UUID
import play.api.libs.json.Json
import play.api.mvc._

class VocabularyTerms extends Controller {
  /**
   * where is appended straight to the table name, so it must start with a space or be empty.
   */
  private def terms(where: String, params: ParameterValue*) =
    query("select id, term, description from vocabulary_terms" + where,
      (str("id") ~ str("term") ~ SqlParser.get[Option[String]]("description")).*, params: _*).map {
        case id ~ term ~ description => Json.obj("id" -> id, "term" -> term, "description" -> description)
      }

  def get(id: UUID) = Action(terms(" where id = {id}", id.stringify).headOption.fold(notFound("vocabulary term"))(Ok(_)))

  def list() = Action(Ok(Json.toJson(terms(""))))
}
