/*
 * Adds an institution named in the query string, inserting only when no row has that name, so a
 * repeated name still answers success.
 */
package api

import api.Api._
import play.api.mvc._

class Institutions extends Controller {
  def addinstitution(institution: String) = Action {
    if (institution.trim.isEmpty) badRequest("institution is blank")
    else {
      update("insert into institutions select {name} where not exists (select 1 from institutions where name = {name})", institution)
      success
    }
  }
}
