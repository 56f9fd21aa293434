/*
 * Declares storing a User, finding one or its id by mobile number, and deleting one.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.User;

public interface UserDao {

    void insertNewUser(User user);

    User getUserAsPhone(String mobile);

    String getUserIdAsPhone(String mobile);

    void delete(User user);
}
